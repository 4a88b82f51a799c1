/*
 * Fills a RecyclerView with one bowling-figures row per bowler: name, overs, maidens, runs
 * conceded, wickets and economy. Each bowler is found the same way as in BatsmanAdapter, by the
 * decimal string of the id from playerIds, looked up in players.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;


import tofast.cricketl.iveline.Model.Player;
import tofast.cricketl.iveline.R;

public class BowlerAdapter extends RecyclerView.Adapter {
	public HashMap<String, Player> players = new HashMap<>();
	public int[] playerIds;

	@Override
	public int getItemCount() {
		return this.playerIds.length;
	}

	public class BowlerViewHolder extends RecyclerView.ViewHolder {
		public TextView economy;
		public TextView maidens;
		public TextView name;
		public TextView overs;
		public TextView runs;
		public TextView wickets;

		public BowlerViewHolder(View itemView) {
			super(itemView);
			this.name = (TextView) itemView.findViewById(R.id.txtBowler);
			this.overs = (TextView) itemView.findViewById(R.id.txtOver);
			this.maidens = (TextView) itemView.findViewById(R.id.txtMaiden);
			this.runs = (TextView) itemView.findViewById(R.id.txtRun);
			this.wickets = (TextView) itemView.findViewById(R.id.txtWicket);
			this.economy = (TextView) itemView.findViewById(R.id.txtEco);
		}
	}

	@Override
	public BowlerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		return new BowlerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bowler, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BowlerViewHolder viewHolder = (BowlerViewHolder) holder;

		String pid = String.valueOf(this.playerIds[position]);
		Player player = this.players.get(pid);

		// getOver() is treated as a count of balls bowled and split into complete overs and the
		// balls of the part over, e.g. 15 gives 2 overs and 3 balls, shown as "2.3".
		int balls = player.getOver() % 6;
		int overs = player.getOver() / 6;

		viewHolder.name.setText(player.getPname());
		viewHolder.runs.setText(String.valueOf(player.getRunCd()));
		viewHolder.overs.setText(overs + "." + balls);

		// A whole number of overs drops the ".0" suffix, e.g. 12 balls gives 2 overs and 0 balls
		// and is shown as "2", not "2.0".
		if (balls == 0) {
			viewHolder.overs.setText(String.valueOf(overs));
		}

		viewHolder.maidens.setText(String.valueOf(player.getMaiden()));
		viewHolder.wickets.setText(String.valueOf(player.getWk()));
		viewHolder.economy.setText(String.valueOf(player.getEco()));
	}

	public BowlerAdapter(Context context, int[] playerIds, HashMap<String, Player> players) {
		this.playerIds = playerIds;
		this.players = players;
	}
}

/*
 * Fills a RecyclerView with one scorecard row per batsman. Row order comes from playerIds, and
 * each id is turned into its decimal string to look up the Player in the players map, so both must
 * be set together and every id needs a map entry. Each row shows the name, then either the
 * dismissal text or "Batting", then runs, balls, fours, sixes and strike rate as the Player
 * reports them.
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

public class BatsmanAdapter extends RecyclerView.Adapter {
	/**
	 * Sets the row order and the row count, since getItemCount reads its length, so it must not be
	 * null.
	 */
	public int[] playerIds;
	public HashMap<String, Player> players = new HashMap<>();

	@Override
	public int getItemCount() {
		return this.playerIds.length;
	}

	public class BatsmanViewHolder extends RecyclerView.ViewHolder {
		public TextView balls;
		public TextView fours;
		public TextView name;
		public TextView runs;
		public TextView sixes;
		public TextView strikeRate;
		public TextView wicket;

		public BatsmanViewHolder(View itemView) {
			super(itemView);
			this.name = (TextView) itemView.findViewById(R.id.txtBatsman);
			this.wicket = (TextView) itemView.findViewById(R.id.txtBatsmanWicket);
			this.runs = (TextView) itemView.findViewById(R.id.txtRun);
			this.balls = (TextView) itemView.findViewById(R.id.txtBall);
			this.fours = (TextView) itemView.findViewById(R.id.txt4s);
			this.sixes = (TextView) itemView.findViewById(R.id.txt6s);
			this.strikeRate = (TextView) itemView.findViewById(R.id.txtSR);
		}
	}

	@Override
	public BatsmanViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		return new BatsmanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batsman, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BatsmanViewHolder viewHolder = (BatsmanViewHolder) holder;
		// Map keys are the ids written as decimal strings, e.g. id 1234 is looked up as "1234".
		String pid = String.valueOf(this.playerIds[position]);

		Player player = this.players.get(pid);

		viewHolder.name.setText(player.getPname());

		// A batsman who is not out shows the fixed word instead of an out string.
		if (player.isDismissed()) {
			viewHolder.wicket.setText(player.getOutStr());
		} else {
			viewHolder.wicket.setText("Batting");
		}

		viewHolder.runs.setText(String.valueOf(player.getRun()));
		viewHolder.balls.setText(String.valueOf(player.getBall()));
		viewHolder.fours.setText(String.valueOf(player.getFour()));
		viewHolder.sixes.setText(String.valueOf(player.getSix()));
		viewHolder.strikeRate.setText(String.valueOf(player.getSr()));
	}

	public BatsmanAdapter(Context context, int[] playerIds, HashMap<String, Player> players) {
		this.playerIds = playerIds;
		this.players = players;
	}
}

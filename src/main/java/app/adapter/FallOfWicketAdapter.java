/*
 * Lists the fall of wickets in order, one row per FallOfWicket. Each row shows the name of the
 * batsman who was out, the score and wicket number formatted through the fowScore string resource,
 * and the over. The name comes from the players map under the decimal string of getPid(), so every
 * wicket's pid must be a key there.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import tofast.cricketl.iveline.Model.FallOfWicket;
import tofast.cricketl.iveline.Model.Player;
import tofast.cricketl.iveline.R;

public class FallOfWicketAdapter extends RecyclerView.Adapter {
	/**
	 * Needed to read the fowScore string resource while binding.
	 */
	public Context context;
	public HashMap<String, Player> players = new HashMap<>();
	public List<FallOfWicket> wickets = new ArrayList<>();

	@Override
	public int getItemCount() {
		return this.wickets.size();
	}

	public class FallOfWicketViewHolder extends RecyclerView.ViewHolder {
		public TextView batsman;
		public TextView over;
		public TextView score;

		public FallOfWicketViewHolder(View itemView) {
			super(itemView);
			this.batsman = (TextView) itemView.findViewById(R.id.txtBatsman);
			this.over = (TextView) itemView.findViewById(R.id.txtOver);
			this.score = (TextView) itemView.findViewById(R.id.txtScore);
		}
	}

	@Override
	public FallOfWicketViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		return new FallOfWicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fall_of_wicket_score_over_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FallOfWicketViewHolder viewHolder = (FallOfWicketViewHolder) holder;

		FallOfWicket wicket = this.wickets.get(position);

		viewHolder.batsman.setText(this.players.get(String.valueOf(wicket.getPid())).getPname());
		// The wicket number is the position plus one, so the first row is wicket 1. The format
		// string gets the runs first, then that number.
		viewHolder.score.setText(String.format(this.context.getString(R.string.fowScore), wicket.getRuns(), position + 1));
		viewHolder.over.setText(wicket.getOvers());
	}

	public FallOfWicketAdapter(Context context, HashMap<String, Player> players, List<FallOfWicket> wickets) {
		this.context = context;
		this.wickets = wickets;
		this.players = players;
	}
}

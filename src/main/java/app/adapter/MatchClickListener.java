/*
 * Click handler tied to one match that passes it to MatchAdapter.openMatchDetail, so each row's
 * listener carries its own Matches object.
 */
package app.adapter;

import android.view.View;

import tofast.cricketl.iveline.Model.Matches;

public class MatchClickListener implements View.OnClickListener {
	public final MatchAdapter adapter;
	public final Matches match;

	@Override
	public final void onClick(View view) {
		adapter.openMatchDetail(match);
	}

	public MatchClickListener(MatchAdapter matchAdapter, Matches match) {
		this.adapter = matchAdapter;
		this.match = match;
	}
}

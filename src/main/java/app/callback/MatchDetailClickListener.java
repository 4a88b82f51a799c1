/*
 * Click handler that passes the activity it was built with to the static
 * MatchDetailActivity.finishWithBack.
 */
package app.callback;

import android.view.View;

import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchDetailClickListener implements View.OnClickListener {
	public final MatchDetailActivity activity;

	public MatchDetailClickListener(MatchDetailActivity matchDetailActivity) {
		this.activity = matchDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		MatchDetailActivity.finishWithBack(this.activity);
	}
}

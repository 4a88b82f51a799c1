/*
 * Hands the Matches captured at construction to the adapter's openMatchDetail on click, so each
 * row opens the match it was built with.
 */
package app.adapter;

import android.view.View;

import tofast.cricketl.iveline.Model.Matches;

public class MatchListClickListener implements View.OnClickListener {
    public final MatchListAdapter adapter;
    public final Matches match;

    public MatchListClickListener(MatchListAdapter matchAdapter, Matches match) {
        this.adapter = matchAdapter;
        this.match = match;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openMatchDetail(this.match);
    }
}

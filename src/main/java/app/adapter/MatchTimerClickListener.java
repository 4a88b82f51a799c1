/*
 * Does the same single step for MatchTimerAdapter. The match field is final, so a row that shows a
 * different match needs a new listener rather than an updated one.
 */
package app.adapter;

import android.view.View;

import tofast.cricketl.iveline.Model.Matches;

/**
 * Holds the match bound when the listener was created and hands it to the adapter to open the
 * detail screen.
 */
public class MatchTimerClickListener implements View.OnClickListener {
    public final Matches match;
    public final  MatchTimerAdapter adapter;

    public  MatchTimerClickListener(MatchTimerAdapter adapter, Matches match){
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public final void onClick(View view) {
        adapter.openMatchDetail(this.match);
    }
}

package app.adapter;

import android.view.View;

import tofast.cricketl.iveline.Model.Matches;

public class MatchClickListener2 implements View.OnClickListener {
    public final MatchListAdapter adapter;
    public final Matches match;

    public MatchClickListener2(MatchListAdapter matchAdapter, Matches match) {
        this.adapter = matchAdapter;
        this.match = match;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openMatchDetail(this.match);
    }
}

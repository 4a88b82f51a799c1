package app.ui.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import d.l.a.i_2;
import d.l.a.q;

import app.ui.fragment.LiveMatchesFragment;
import app.ui.fragment.ResultFragment;
import app.ui.fragment.UpcomingFragment;

import tofast.cricketl.iveline.R;

public class SeriesPagerAdapter extends q {

    public Context context;

    public SeriesPagerAdapter(Context context, i_2 fm, int behavior) {
        super(fm);
        this.context = context;
    }

    /**
     * Three pages. a(int) and b(int) handle positions 0 to 2, so the count and both switches must
     * change together.
     */
    @Override
    public int a() {
        return 3;
    }

    @Override
    public CharSequence a(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.live);
            case 1:
                return context.getString(R.string.upcoming);
            case 2:
                return context.getString(R.string.result);
        }
        return context.getString(R.string.live);
    }

    /**
     * A new fragment is built on every call, with no arguments. Positions outside 0..2 fall back
     * to the live list, as the titles do.
     */
    @Override
    public Fragment b(int position) {
        switch (position) {
            case 0:
                return new LiveMatchesFragment();
            case 1:
                return new UpcomingFragment();
            case 2:
                return new ResultFragment();
        }
        return new LiveMatchesFragment();
    }

}

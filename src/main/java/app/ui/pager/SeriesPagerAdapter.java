/*
 * Supplies the three tabs of the match list screen: live, upcoming and results. getPageTitle(int)
 * resolves each title through context, and getItem(int) builds a new fragment with no arguments
 * for the position.
 */
package app.ui.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import app.ui.fragment.LiveMatchesFragment;
import app.ui.fragment.ResultFragment;
import app.ui.fragment.UpcomingFragment;

import tofast.cricketl.iveline.R;

public class SeriesPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only by getPageTitle(int) to look up string resources.
     */
    public Context context;

    public SeriesPagerAdapter(Context context, FragmentManager fm, int behavior) {
        super(fm);
        this.context = context;
    }

    /**
     * Three pages. getPageTitle(int) and getItem(int) handle positions 0 to 2, so the count and
     * both switches must change together.
     */
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.live);
            case 1:
                return context.getString(R.string.upcoming);
            case 2:
                return context.getString(R.string.result);
        }
        // Positions outside 0..2 get the live title, which matches the live fragment that
        // getItem(int) returns for them.
        return context.getString(R.string.live);
    }

    @Override
    public Fragment getItem(int position) {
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

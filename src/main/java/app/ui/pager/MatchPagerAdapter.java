/*
 * Supplies the five tabs of one match's detail screen. getPageTitle(int) resolves each tab title
 * through context, and getItem(int) builds a new fragment for the tab. Every fragment gets the
 * matchId and mode stored by the constructor, and these fields are read each time a page is built.
 */
package app.ui.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import app.ui.fragment.LiveDetailFragment;
import app.ui.fragment.LiveLineFragment;
import app.ui.fragment.MatchDetailFragment;
import app.ui.fragment.ScoreboardFragment;
import app.ui.fragment.TipsFragment;

import tofast.cricketl.iveline.R;

/**
 * PageAdapter for matches
 */

public class MatchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to look up the tab title strings.
     */
    public Context context;
    public int matchId;
    public int mode;

    /**
     * matchId and mode are stored as given and passed unchanged to each fragment that getItem(int)
     * creates.
     */
    public MatchPagerAdapter(Context context, FragmentManager fm, int behavior, int matchId, int mode) {
        super(fm);
        this.context = context;
        this.matchId = matchId;
        this.mode = mode;
    }

    /**
     * Five pages. getPageTitle(int) and getItem(int) handle positions 0 to 4, so all three must
     * change together.
     */
    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.live);
            case 1:
                return context.getString(R.string.live_line);
            case 2:
                return context.getString(R.string.scoreboard);
            case 3:
                return context.getString(R.string.info);
            case 4:
                return context.getString(R.string.tips);
        }
        // Positions outside 0..4 fall back to the same title as position 0.
        return context.getString(R.string.live);
    }

    /**
     * Every page gets the same matchId and mode. Positions outside 0..4 get a live page, which
     * matches the fallback title in getPageTitle(int).
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LiveDetailFragment(matchId, mode);
            case 1:
                return new LiveLineFragment(matchId, mode);
            case 2:
                return new ScoreboardFragment(matchId, mode);
            case 3:
                return new MatchDetailFragment(matchId, mode);
            case 4:
                return new TipsFragment(matchId, mode);
        }
        return new LiveDetailFragment(matchId, mode);
    }
}

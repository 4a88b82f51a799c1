package app.callback;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.util.AppUtils;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchDetailTabListener implements TabLayout.d_2 {
	public final MatchDetailActivity activity;

	@Override
	public void a(TabLayout.g_2 tab) {
	}

	public MatchDetailTabListener(MatchDetailActivity matchDetailActivity) {
		this.activity = matchDetailActivity;
	}

	/**
	 * Shows the label black, bold, 16sp and all caps. tab.e_4 must be a TextView, or the cast
	 * throws.
	 */
	@Override
	public void b(TabLayout.g_2 tab) {
		TextView textView = (TextView) tab.e_4;
		textView.setTextColor(AppUtils.getThemeColor(this.activity, R.color.black));
		textView.setTextSize(16.0f);
		textView.setAllCaps(true);
		textView.setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Moves the pager to item tab.d_4 and shows the label white, in the same size and style as b.
	 */
	@Override
	public void c(TabLayout.g_2 tab) {
		this.activity.viewPager.setCurrentItem(tab.d_4);
		TextView textView = (TextView) tab.e_4;
		textView.setTextColor(d.h.e.a.a(this.activity, R.color.white));
		textView.setTextSize(16.0f);
		textView.setAllCaps(true);
		textView.setTypeface(null, Typeface.BOLD);
	}
}

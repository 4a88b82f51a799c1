package app.callback;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import app.util.AppUtils;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MatchDetailActivity;

public class MatchDetailTabListener implements TabLayout.OnTabSelectedListener {
	public final MatchDetailActivity activity;

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	public MatchDetailTabListener(MatchDetailActivity matchDetailActivity) {
		this.activity = matchDetailActivity;
	}

	/**
	 * Shows the label black, bold, 16sp and all caps. The tab's custom view must be a TextView,
	 * or the cast throws.
	 */
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		TextView textView = (TextView) tab.getCustomView();
		textView.setTextColor(AppUtils.getThemeColor(this.activity, R.color.black));
		textView.setTextSize(16.0f);
		textView.setAllCaps(true);
		textView.setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Moves the pager to the tab's position and shows the label white, in the same size and style
	 * as onTabUnselected.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		this.activity.viewPager.setCurrentItem(tab.getPosition());
		TextView textView = (TextView) tab.getCustomView();
		textView.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
		textView.setTextSize(16.0f);
		textView.setAllCaps(true);
		textView.setTypeface(null, Typeface.BOLD);
	}
}

/*
 * AdListener for More_Activity's ads. The constructor discards the activity and the single
 * override only defers to the base, so ad events keep their stock handling.
 */
package app.callback;

import com.google.android.gms.ads.AdListener;

import tofast.cricketl.iveline.activity.More_Activity;

/**
 * Only forwards load failures to the base listener. Every other event keeps its default.
 */
public class MoreAdLoaderListener extends AdListener {
	public MoreAdLoaderListener(More_Activity more_Activity) {
	}

	@Override
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
	}
}

/*
 * AdListener for MainActivity's ads. The activity passed in is neither kept nor used, so every ad
 * event, a failed load included, keeps the base handling.
 */
package app.callback;

import com.google.android.gms.ads.AdListener;

import tofast.cricketl.iveline.activity.MainActivity;

/**
 * Only forwards load failures to the base listener. Every other event keeps its default.
 */
public class MainAdLoaderListener extends AdListener {

	public MainAdLoaderListener(MainActivity mainActivity) {
	}

	@Override
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
	}
}

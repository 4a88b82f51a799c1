/*
 * Moves the splash screen on from an AdMob interstitial's events. A close calls
 * SplashActivity.goToMain, and a failed load calls openMainActivity only while the activity's
 * navigating flag is set; otherwise the splash stays where it is.
 */
package app.callback;

import com.google.android.gms.ads.AdListener;

import tofast.cricketl.iveline.activity.SplashActivity;

public class SplashAdMobInterstitialListener extends AdListener {
	/**
	 * Kept so both callbacks can read navigating and reach the navigation methods of this one
	 * splash.
	 */
	public final SplashActivity activity;

	/**
	 * A failed load moves on only once navigating is set, the same rule the Facebook listener
	 * uses.
	 */
	@Override
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
		if (this.activity.navigating) {
			this.activity.openMainActivity();
		}
	}

	public SplashAdMobInterstitialListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	/**
	 * Closing the ad always continues to the main screen.
	 */
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		SplashActivity.goToMain(this.activity);
	}
}

/*
 * Facebook interstitial callback for SplashActivity. It moves on to the main screen when the ad is
 * dismissed, or when the ad fails after the settings step has set navigating. A failure before
 * that point does nothing here, and SplashResultRunnable opens the main screen itself when it
 * finds no loaded ad.
 */
package app.callback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import tofast.cricketl.iveline.activity.SplashActivity;

public class SplashInterstitialAdListener implements InterstitialAdListener {
	public final SplashActivity activity;

	public SplashInterstitialAdListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		if (this.activity.navigating) {
			this.activity.openMainActivity();
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		SplashActivity.goToMain(this.activity);
	}
}

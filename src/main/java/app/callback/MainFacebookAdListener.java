package app.callback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import tofast.cricketl.iveline.activity.MainActivity;

public class MainFacebookAdListener implements NativeAdListener {
	public final MainActivity activity;

	public MainFacebookAdListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
	}

	/**
	 * Renders the activity's nativeAd field, not the ad argument. That field must hold the ad
	 * that just loaded.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		MainActivity mainActivity = this.activity;
		mainActivity.inflateFbNativeAd(mainActivity.nativeAd);
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}
}

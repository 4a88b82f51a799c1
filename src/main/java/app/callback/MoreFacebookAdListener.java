/*
 * Facebook native ad callback for More_Activity. When an ad loads, it binds the activity's
 * fbNativeAd field into the given dialog rather than the ad argument, so that field must already
 * hold the ad being loaded. Errors, clicks, impressions and media downloads are ignored.
 */
package app.callback;

import android.app.Dialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import tofast.cricketl.iveline.activity.More_Activity;

public class MoreFacebookAdListener implements NativeAdListener {
	public final More_Activity activity;
	public final Dialog dialog;

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
		More_Activity more_Activity = this.activity;
		more_Activity.bindNativeAd(more_Activity.fbNativeAd, this.dialog);
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	public MoreFacebookAdListener(More_Activity more_Activity, Dialog dialog) {
		this.activity = more_Activity;
		this.dialog = dialog;
	}
}

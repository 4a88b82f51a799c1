/*
 * When an AdMob native content ad loads, inflates the ad_content layout, has MainActivity fill it
 * through populateContentAd, and places it in the startnative frame of the activity's layout.
 */
package app.callback;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.MainActivity;

public class MainNativeAdListener implements NativeContentAd.OnContentAdLoadedListener {
	public final MainActivity activity;

	public MainNativeAdListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onContentAdLoaded(NativeContentAd nativeContentAd) {
		FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.startnative);
		NativeContentAdView adView = (NativeContentAdView) this.activity.getLayoutInflater()
				.inflate(R.layout.ad_content, null);
		this.activity.populateContentAd(nativeContentAd, adView);
		// Clearing the frame first keeps only one ad in it if this callback fires again.
		frameLayout.removeAllViews();
		frameLayout.addView(adView);
	}
}

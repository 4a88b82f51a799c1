/*
 * AdMob native content counterpart of MoreFacebookAdListener. When an ad loads, it inflates
 * ad_content, has More_Activity fill it through bindContentAd, and shows it in the dialog's
 * morenative frame.
 */
package app.callback;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import tofast.cricketl.iveline.R;
import tofast.cricketl.iveline.activity.More_Activity;

public class MoreNativeAdListener implements NativeContentAd.OnContentAdLoadedListener {
	public final More_Activity activity;
	public final Dialog dialog;

	public MoreNativeAdListener(More_Activity more_Activity, Dialog dialog) {
		this.activity = more_Activity;
		this.dialog = dialog;
	}

	@Override
	public void onContentAdLoaded(NativeContentAd nativeContentAd) {
		// The frame is looked up in the dialog, not in the activity, so the dialog's content must
		// already be set.
		FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.morenative);
		NativeContentAdView adView = (NativeContentAdView) this.activity.getLayoutInflater()
				.inflate(R.layout.ad_content, null);
		this.activity.bindContentAd(nativeContentAd, adView);
		// Clearing the frame first leaves just one ad in it.
		frameLayout.removeAllViews();
		frameLayout.addView(adView);
	}
}

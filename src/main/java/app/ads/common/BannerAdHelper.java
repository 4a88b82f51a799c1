/*
 * Adds at most one banner ad view to a LinearLayout, choosing the ad network from the stored
 * display ad type. Type "0" builds an Audience Network AdView of height 50 using the unit id
 * stored under the fb_bnr key. Type "1" builds a Google Mobile Ads AdView of size BANNER using the
 * unit id stored under the Bannerads_code key. Any other type, or an empty unit id, leaves the
 * layout unchanged.
 */
package app.ads.common;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class BannerAdHelper {
    public Context context;
    public AdPreferences prefs;

    public BannerAdHelper(Context context) {
        this.context = context;
        // Each helper makes its own AdPreferences, and every instance opens the same package-named
        // file.
        this.prefs = new AdPreferences(this.context);
    }

    public void addBanner(LinearLayout linearLayout) {
        if (this.prefs.getDisplayAdType().equalsIgnoreCase("0")) {
            if (!this.prefs.preferences.getString(this.prefs.fbBanner, "").equalsIgnoreCase("")) {
                // The unit id is read a second time here, after the empty check above confirmed it
                // is non-empty.
                AdView adView = new AdView(this.context, this.prefs.preferences.getString(this.prefs.fbBanner, ""), AdSize.BANNER_HEIGHT_50);
                linearLayout.addView(adView);
                adView.loadAd();
            }
        } else if (this.prefs.getDisplayAdType().equalsIgnoreCase("1")) {
            if (!this.prefs.preferences.getString(this.prefs.bannerAdsCode, "").equalsIgnoreCase("")) {
                // In this branch loadAd runs before the view is added to the layout, the reverse
                // of the branch above.
                com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this.context);
                adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adMobView.setAdUnitId(this.prefs.preferences.getString(this.prefs.bannerAdsCode, ""));
                adMobView.loadAd(new AdRequest.Builder().build());
                linearLayout.addView(adMobView);
            }
        }
    }
}

/*
 * Reads ad settings from the app's private SharedPreferences file, which is named after the
 * package. Every String field holds a preference key, not a value. The constructor sets those keys
 * and opens the file. Each getter looks up the value stored under its key and returns an empty
 * string when nothing is stored. BannerAdHelper reads the banner keys through the preferences
 * field directly, because those keys have no getter.
 */
package app.ads.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    /**
     * The key fields are public and not final, so reassigning one changes which entry every later
     * lookup reads.
     */
    public String adsId;
    public String bannerAdsCode;
    public String decrypted;
    public String displayAdType;
    public String fbBanner;
    public String fbInterstitial;
    public String fbNative;
    public String fbNativeBanner;
    public String fbVideo;
    public String interstitialAdsId;
    public String isVisible;
    public String myResult;
    public String nativeAd;
    /**
     * This is opened once in the constructor and shared by the getters and by callers that read it
     * directly.
     */
    public SharedPreferences preferences;
    public String videoCode;
    public String privacyPolicyLink;

    public AdPreferences(Context context) {
        this.privacyPolicyLink = "privacy_policy_link";
        this.interstitialAdsId = "Interstialads_id";
        this.bannerAdsCode = "Bannerads_code";
        this.decrypted = "decrypted";
        this.nativeAd = "nativead";
        this.videoCode = "video_code";
        this.isVisible = "is_visible";
        this.adsId = "ads_id";
        this.displayAdType = "display_ad_type";
        this.fbInterstitial = "fb_inr";
        this.fbBanner = "fb_bnr";
        this.fbNative = "fb_ntv";
        this.fbVideo = "fb_vdo";
        this.fbNativeBanner = "fb_ntvbnr";
        this.myResult = "myresult";
        // The keys must match whatever writes this file, spelling
        // included, such as "Interstialads_id".
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * An unset value comes back as "". BannerAdHelper treats that as neither "0" nor "1", so it
     * adds no banner.
     */
    public String getDisplayAdType() {
        return this.preferences.getString(this.displayAdType, "");
    }

    public String getFbInterstitial() {
        return this.preferences.getString(this.fbInterstitial, "");
    }

    public String getFbNative() {
        return this.preferences.getString(this.fbNative, "");
    }

    public String getInterstitialAdsId() {
        return this.preferences.getString(this.interstitialAdsId, "");
    }

    public String getNativeAd() {
        return this.preferences.getString(this.nativeAd, "");
    }

}

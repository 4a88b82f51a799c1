/*
 * Stand-in for the Google Mobile Ads SDK's NativeContentAd: no ad service is contacted; see
 * README.
 */
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

/** A content ad with empty texts, no images and no logo. */
public class NativeContentAd {
    public NativeContentAd() {
    }

    /**
     * Always empty, as are the other texts, unlike the SDK's served headline.
     */
    public CharSequence getHeadline() {
        return "";
    }

    public CharSequence getBody() {
        return "";
    }

    public CharSequence getCallToAction() {
        return "";
    }

    public CharSequence getAdvertiser() {
        return "";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    /** @return null: there is no logo */
    public NativeAd.Image getLogo() {
        return null;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK's ad listener: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

/** The callbacks shared by {@link InterstitialAdListener} and {@link NativeAdListener}. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

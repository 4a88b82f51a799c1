/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: no ad service is
 * contacted; see README.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

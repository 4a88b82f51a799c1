/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

/** Ad events; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** @param errorCode 3 when there was no ad to show, the only failure this stand-in reports */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * No onAdOpened comes before this, unlike in the SDK.
     */
    public void onAdClosed() {
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A load reports {@link AdError#NO_FILL} unless a test set {@link AudienceNetworkAds#fill}; then it
 * reports loaded, and {@link #show()} reports displayed, then dismissed. Callbacks are posted to
 * the main thread.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The outcome is set by fill as read at this call, not by an ad network.
        final boolean fill = AudienceNetworkAds.fill;
        AudienceNetworkAds.post(() -> {
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; does nothing when none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Dismissed follows displayed at once, not when a user closes the ad, and no impression is
        // reported.
        AudienceNetworkAds.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
    }
}

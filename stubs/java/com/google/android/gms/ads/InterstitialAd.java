/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A load fails with code 3 (no fill) unless a test set {@link AdRequest#fill}; then it reports
 * loaded, and {@link #show()} reports closed. Callbacks are posted to the main thread.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored, whereas the SDK's loadAd throws while no ad unit id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = AdRequest.fill;
        loading = true;
        AdRequest.post(() -> {
            loading = false;
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; does nothing when none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closed is reported at once, with no onAdOpened before it as in the SDK.
        AdRequest.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}

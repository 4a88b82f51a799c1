/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** A request for an ad; also holds the one test switch of this stand-in. */
public final class AdRequest {
    /** Set only by tests: when true, loads report loaded instead of failing with no fill. */
    public static boolean fill = false;

    /** The code {@link AdListener#onAdFailedToLoad(int)} gets: the ad service had no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Delivers a listener callback later on the main thread, as a real SDK would. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: no ad service is contacted;
 * see README.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Holds the one test switch of this stand-in; initializing does nothing. */
public final class AudienceNetworkAds {
    /** Set only by tests: when true, loads report loaded instead of {@link AdError#NO_FILL}. */
    public static boolean fill = false;

    private AudienceNetworkAds() {
    }

    /**
     * Does nothing, unlike the SDK, whose initialize sets the SDK up.
     */
    public static void initialize(Context context) {
    }

    /** Delivers a listener callback later on the main thread, as a real SDK would. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

/** A banner size. */
public final class AdSize {
    /**
     * Carries no width or height, unlike the SDK's 320x50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

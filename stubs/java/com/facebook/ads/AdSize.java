/*
 * Stand-in for the Facebook Audience Network SDK's AdSize: no ad service is contacted; see README.
 */
package com.facebook.ads;

/** A banner size. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

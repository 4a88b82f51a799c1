/*
 * Stand-in for the Google Mobile Ads SDK's formats.NativeAd: no ad service is contacted; see
 * README.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Only holds {@link Image}, the type of a native ad's pictures. */
public final class NativeAd {
    private NativeAd() {
    }

    /** A native ad's picture; this stand-in's ads have none. */
    public interface Image {
        Drawable getDrawable();
    }
}

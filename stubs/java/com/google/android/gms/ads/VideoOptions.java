/*
 * Stand-in for the Google Mobile Ads SDK's VideoOptions: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

/** Options for video in native ads; this stand-in has none. */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

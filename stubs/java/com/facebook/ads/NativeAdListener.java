/*
 * Stand-in for the Facebook Audience Network SDK's NativeAdListener: no ad service is contacted;
 * see README.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

/*
 * Stand-in for the Facebook Audience Network SDK's AdOptionsView: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A plain, empty view in place of the ad choices icon. */
public class AdOptionsView extends LinearLayout {
    /**
     * Ignores the ad and layout, unlike the SDK, where this view shows the ad's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

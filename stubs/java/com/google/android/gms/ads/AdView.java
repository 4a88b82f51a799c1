/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain, empty view in place of a banner. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored, whereas the SDK's loadAd fails without a size and a unit id.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no banner is ever shown, and no listener is set to hear of it. */
    public void loadAd(AdRequest adRequest) {
    }
}

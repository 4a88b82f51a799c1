/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A plain, empty view in place of a banner. */
public class AdView extends LinearLayout {
    /**
     * The placement id and size are ignored here.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Does nothing: no banner is ever shown, and no listener is set to hear of it. */
    public void loadAd() {
    }
}

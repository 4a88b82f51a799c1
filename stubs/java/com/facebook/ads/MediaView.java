/*
 * Stand-in for the Facebook Audience Network SDK's MediaView: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A plain image view in place of an ad's media. */
public class MediaView extends ImageView {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

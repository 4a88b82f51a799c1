/*
 * Stand-in for the Facebook Audience Network SDK's AdIconView: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A plain image view in place of an ad's icon. */
public class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import tofast.cricketl.iveline.R;

public class VolumeToggleListener implements View.OnClickListener {
    public final CommentaryPagerAdapter adapter;

    /**
     * Flips VOL_ON_OFF between 0 and 1 and shows the matching icon: 0 becomes 1 with volume_off,
     * and 1 becomes 0 with volume_on. Any other stored value is left alone. The icon changed is
     * the one that was tapped.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.getIntPreference(adapter.activity, "VOL_ON_OFF") == 0) {
            Drawable dr = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dr = adapter.activity.getDrawable(R.drawable.volume_off);
            }
            ((ImageView) view).setImageDrawable(AppUtils.tintDrawable(dr, Color.WHITE));
            AppUtils.putIntPreference(adapter.activity, "VOL_ON_OFF", 1);
        } else if (AppUtils.getIntPreference(adapter.activity, "VOL_ON_OFF") == 1) {
            Drawable dr = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dr = adapter.activity.getDrawable(R.drawable.volume_on);
            }
            ((ImageView) view).setImageDrawable(AppUtils.tintDrawable(dr, Color.WHITE));
            AppUtils.putIntPreference(adapter.activity, "VOL_ON_OFF", 0);
        }

    }

    public VolumeToggleListener(CommentaryPagerAdapter adapter) {
        this.adapter = adapter;
    }
}

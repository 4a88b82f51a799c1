/*
 * Stand-in for the Facebook Audience Network SDK's NativeAd: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A load reports {@link AdError#NO_FILL} unless a test set {@link AudienceNetworkAds#fill}; then it
 * reports loaded. The ad's texts are always empty and it has no call to action.
 */
public class NativeAd implements Ad {
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = AudienceNetworkAds.fill;
        // Never calls onMediaDownloaded, which the SDK's listener gets after a filled load.
        AudienceNetworkAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    /** Only remembers the views; nothing listens for clicks. */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
        // Unlike the SDK, this leaves the media and icon views without content.
        registeredViews.add(adView);
        registeredViews.add(mediaView);
        registeredViews.add(adIconView);
        registeredViews.addAll(clickableViews);
    }

    /** Forgets the views given to {@link #registerViewForInteraction}. */
    public void unregisterView() {
        registeredViews.clear();
    }
}

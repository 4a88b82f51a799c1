/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader: no ad service is contacted; see README.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Loads native content ads. A load fails with code 3 (no fill) through the ad listener unless a
 * test set {@link AdRequest#fill}; then the content-ad listener gets an ad whose texts are empty.
 * Callbacks are posted to the main thread.
 */
public class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        contentAdListener = builder.contentAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = AdRequest.fill;
        AdRequest.post(() -> {
            if (fill && contentAdListener != null) {
                contentAdListener.onContentAdLoaded(new NativeContentAd());
            } else if (!fill && adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored, and no ad network is asked.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        /**
         * Ignores the options, unlike the SDK's builder, which applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

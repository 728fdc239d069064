// Stand-in for the Audience Network SDK (an ad service, not served): a banner whose load fills
// only for a placement that adstub.AdFill names, else it answers no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.AdFill;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    /**
     * This stub ignores the size, while the real banner uses it to size the ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config.listener;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                if (AdFill.fills(placementId)) {
                    listener.onAdLoaded(AdView.this);
                } else {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}

// Stand-in for the Audience Network SDK (an ad service, not served): a load fills only for a
// placement that adstub.AdFill names, else it answers no fill; a shown ad is displayed, then
// dismissed, and shows only once.
package com.facebook.ads;

import android.content.Context;

import adstub.AdFill;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean loaded;
    private boolean shown;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                if (AdFill.fills(placementId)) {
                    loaded = true;
                    shown = false;
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        // This stub reports display and dismissal together on the next main-looper turn, with no
        // user action; the real ad stays up until the user closes it.
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}

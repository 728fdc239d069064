/*
 * Wraps one Audience Network interstitial, built once with the application context, behind a
 * singleton. loadAd stores the latest load callback, returns early when a valid ad is already
 * loaded, and starts a request only when none is in flight. The shared listener clears the loading
 * flag and reports the outcome, and showAd displays a loaded, non-invalidated ad after recording
 * the listener to call on dismissal.
 */
package com.ralravio.picrecovery.aacommon;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AppOpenAdManager {
    private static AppOpenAdManager instance;
    /**
     * Blocks a second request while one is pending; it is cleared on both load success and load
     * error.
     */
    private boolean loading = false;
    private InterstitialAd ad;
    private InterstitialAdListener adListener;
    private DismissListener dismissListener;
    private LoadCallback loadCallback;

    private AppOpenAdManager() {
        ad = new InterstitialAd(PhotoReContext.getInstance(), "YOUR_FACEBOOK_PLACEMENT_ID_B");
        createListener();
    }

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    private void createListener() {
        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (dismissListener != null) {
                    dismissListener.onInterstitialDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // onLoadResult takes a failure flag, so true here and false on load are the
                // reverse of a success flag.
                loading = false;
                if (loadCallback != null) {
                    loadCallback.onLoadResult(true);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                if (loadCallback != null) {
                    loadCallback.onLoadResult(false);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    public boolean isAdReady() {
        if (ad != null && ad.isAdLoaded()) {
            return !ad.isAdInvalidated();
        }
        return false;
    }

    public void loadAd(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        // A ready ad returns here without calling the callback; it is still stored for any later
        // result.
        if (isAdReady()) {
            return;
        }
        // While a request is pending, the new callback replaces the old one and receives that
        // request's result.
        if (!loading) {
            loading = true;
            try {
                ad.loadAd(ad.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());

            } catch (Exception exception) {
                loading = false;
                if (this.loadCallback != null) {
                    this.loadCallback.onLoadResult(true);
                }
            }
        }
    }

    public void showAd(DismissListener dismissListener) {
        // No valid ad means nothing is shown and no listener is called, so a caller waiting on
        // dismissal must check isAdReady first.
        if (ad == null || !ad.isAdLoaded()) {
            return;
        }
        if (ad.isAdInvalidated()) {
            return;
        }
        this.dismissListener = dismissListener;
        ad.show();
    }

    public interface LoadCallback {
        void onLoadResult(boolean failure);
    }

    public interface DismissListener {
        void onInterstitialDismissed();
    }
}

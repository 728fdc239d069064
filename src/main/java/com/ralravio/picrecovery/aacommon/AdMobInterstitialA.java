/*
 * Holds at most one loaded AdMob interstitial for one ad unit in a shared singleton. preload
 * requests an ad only when none is held, and a successful load stores it with full-screen
 * callbacks attached. show displays it, or calls the dismiss listener at once when none is held.
 * Dismissal or a failed show clears the ad, so a new preload is needed before another display.
 */
package com.ralravio.picrecovery.aacommon;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialA {
    private static AdMobInterstitialA instance;
    private String adUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_A";
    private InterstitialAd interstitialAd;
    /**
     * Replaced by every show call and read later by the full-screen callbacks, so only the latest
     * caller of show is notified.
     */
    private InterstitialDismissListener dismissListener;

    private AdMobInterstitialA() {}

    public static AdMobInterstitialA getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialA();
        }
        return instance;
    }

    private void loadAd(AdFailureCallback failureCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The context comes from the application object set in its onCreate; the outcome arrives
        // later through this callback, not as a return value.
        InterstitialAd.load(PhotoReContext.getInstance(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Clearing the ad makes isAdReady false; the listener still runs so the
                        // caller of show can carry on.
                        interstitialAd = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError", loadAdError.getMessage());
                interstitialAd = null;
                if (failureCallback != null) {
                    failureCallback.onFailure();
                }
            }
        });
    }

    public boolean isAdReady() {
        return interstitialAd != null;
    }

    public void preload(AdFailureCallback failureCallback) {
        try {
            // Only a held ad skips the request; no flag tracks a load already in progress.
            if (interstitialAd == null) {
                loadAd(failureCallback);
            }
        } catch (Exception exception) {
            interstitialAd = null;
            Log.e("ADError", Log.getStackTraceString(exception));
            if (failureCallback != null) {
                failureCallback.onFailure();
            }
        }
    }

    public void show(Activity activity, InterstitialDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            if (dismissListener != null) {
                dismissListener.onInterstitialDismissed();
            }
        }
    }
}

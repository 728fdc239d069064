// Stand-in for the Google Mobile Ads SDK (an ad service, not served): a load fills only for a unit
// that adstub.AdFill names, else it answers no fill; a shown ad is shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adstub.AdFill;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                if (AdFill.fills(adUnitId)) {
                    loadCallback.onAdLoaded(new InterstitialAd());
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                callback.onAdShowedFullScreenContent();
                // Dismissed at once; the SDK waits for the user to close it.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}

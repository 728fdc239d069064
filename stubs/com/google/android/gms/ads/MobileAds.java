// Stand-in for the Google Mobile Ads SDK (an ad service, not served): see adstub.AdFill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        adstub.AdFill.later(new Runnable() {
            @Override
            public void run() {
                // This status lacks the SDK's adapter map.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}

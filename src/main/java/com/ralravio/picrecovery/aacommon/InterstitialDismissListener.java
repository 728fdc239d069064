/*
 * Callback invoked when a shown interstitial is closed.
 */
package com.ralravio.picrecovery.aacommon;

public interface InterstitialDismissListener {
    void onInterstitialDismissed();

}

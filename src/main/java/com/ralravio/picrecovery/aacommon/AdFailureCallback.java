/*
 * Callback that runs when an interstitial load fails or cannot be started.
 */
package com.ralravio.picrecovery.aacommon;

public interface AdFailureCallback {
    void onFailure();
}

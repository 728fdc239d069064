package com.ralravio.picrecovery.aacommon;

/**
 * onResult receives true once a ready ad is dismissed or fails to show, and false when none was
 * ready.
 */
public interface AdCallback {
    void onResult(boolean shown);
}

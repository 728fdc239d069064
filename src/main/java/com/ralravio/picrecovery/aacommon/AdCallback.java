package com.ralravio.picrecovery.aacommon;

/**
 * onResult receives true for failure and false for success.
 */
public interface AdCallback {
    void onResult(boolean failure);
}

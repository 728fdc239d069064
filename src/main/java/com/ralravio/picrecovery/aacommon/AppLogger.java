/*
 * Static logging entry points that return early on a null or empty message or tag; log passes a
 * fixed tag taken from PhotoReContext's simple name.
 */
package com.ralravio.picrecovery.aacommon;

import android.text.TextUtils;

public class AppLogger {

    private static String TAG = PhotoReContext.class.getSimpleName();

    public static void logStatus(final String message) {
        if(TextUtils.isEmpty(message)) return;

    }

    public static void log(final String message) {
        logTagged(TAG, message);
    }

    public static void logTagged(String tag, final String message) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) return;

    }
}

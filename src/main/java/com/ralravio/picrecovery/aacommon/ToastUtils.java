package com.ralravio.picrecovery.aacommon;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of string resources; without a context, the application's is used.
 */
public class ToastUtils {
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes its context from PhotoReContext.getAppContext(), so it can be used where no Activity
     * is at hand.
     */
    public static void showToast(int resId) {
        showToast(PhotoReContext.getAppContext(), resId);
    }
}

/*
 * Help screen whose behaviour depends on the back_before extra read in onPreBind. With the extra
 * set, back and launch first show interstitials and then return to the caller. Without it, back
 * resets the session and leaves directly, and launch opens a new RecoveryHActivity and finishes
 * this screen. Every exit path resets PhotoReContext's session before leaving.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.image.recovery.ralravio.databinding.CardLayoutBinding;
import com.ralravio.picrecovery.aacommon.AdCallback;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.PhotoReContext;
import com.ralravio.picturesrecovery.R;

public class RecoveryHUActivity extends BaseActivity<CardLayoutBinding> {
    private boolean backBefore = false;
    @Override
    protected void onPreBind() {
        backBefore = getIntent().getBooleanExtra("back_before", false);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        // Only once more than a day has passed since the fixed timestamp
        if (System.currentTimeMillis() - 1699844051966L > 24 * 3600 * 1000) {
            AdManager.getInstance().preloadThirdAds(this);
        }
    }

    @Override
    protected String getToolbarTitle() { return null; }

    @Override
    protected Toolbar getToolbar() { return null; }

    @Override
    protected void bindListeners() {}

    @Override
    protected int getLayoutResId() { return R.layout.activity_recovery_h_u; }

    @Override
    public void onBackPressed() {
        if (backBefore) {
            AdManager.getInstance().showAllInterstitials(this, new AdCallback() {
                @Override
                public void onResult(boolean shown) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The reset and back run 100 ms after the ad callback, and any
                            // exception they throw is swallowed.
                            try {
                                PhotoReContext.getInstance().resetSession();
                                // The qualified super call is needed. Calling onBackPressed
                                // unqualified would reach this class's override and start the
                                // interstitial path again.
                                RecoveryHUActivity.super.onBackPressed();
                            } catch (Exception e) {}
                        }
                    }, 100);
                }
            });
        } else {
            PhotoReContext.getInstance().resetSession();
            super.onBackPressed();
        }
    }

    public void onLaunchClick(View view) {
        AdManager.getInstance().showInterstitialOrFallback(this, new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                PhotoReContext.getInstance().resetSession();
                if (backBefore) {
                    // This goes through the overridden onBackPressed, so a second round of
                    // interstitials via showAllInterstitials runs before the screen leaves.
                    onBackPressed();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(RecoveryHUActivity.this, RecoveryHActivity.class);
                            startActivity(intent);
                            // finish keeps the help screen from staying beneath the new home
                            // screen.
                            finish();
                        }
                    }, 100);
                }
            }
        });
    }
}

/*
 * Runs the photo scan through the PhotoScanner singleton, animating a thumbnail and showing a live
 * count of found files, then swaps to a result list that shows the final count. scanning stops
 * beginScan from starting a second scan, and scanFinished tells onDestroy whether a running scan
 * must be cancelled. Progress callbacks move onto the UI thread before touching views. Back and
 * destroy set the scanner's cancelled flag; onShowFilesClick opens the folder screen after an
 * interstitial.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;

import com.image.recovery.ralravio.databinding.ScanResultBinding;
import com.ralravio.picrecovery.aacommon.AdCallback;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.PhotoScanner;
import com.ralravio.picturesrecovery.R;

import ads.loader.AdListener;
import ads.loader.AdModel;
import app.recovery.photo.ui.listener.ScanProgressListener;

public class RecoveryScActivity extends BaseActivity<ScanResultBinding> {
    /**
     * Set by onScanFinished and never cleared. After a completed scan, onDestroy leaves the
     * scanner's cancelled flag alone.
     */
    private boolean scanFinished = false;
    private boolean scanning = false;
    /**
     * Belongs to this activity instance and starts at 0. It rises by one per onProgress call, on
     * the UI thread.
     */
    private int foundCount = 0;

    /**
     * Same three-placement fallback as the result screen: each id is tried only after the previous
     * one fails.
     */
    private void showResultAd() {
        AdManager.getInstance().showBannerAd(this, binding.adContainer, "recovery_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdFailed() {
                AdManager.getInstance().showBannerAd(RecoveryScActivity.this, binding.adContainer, "recovery_m_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
                    @Override
                    public void onAdLoaded() {}
                    @Override
                    public void onAdFailed() {
                        AdManager.getInstance().showBannerAd(RecoveryScActivity.this, binding.adContainer, "recovery_f_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
                            @Override
                            public void onAdLoaded() {}
                            @Override
                            public void onAdFailed() {}
                            @Override
                            public void onAdClicked() {}
                        });
                    }
                    @Override
                    public void onAdClicked() {}
                });
            }
            @Override
            public void onAdClicked() {}
        });
    }

    @Override
    protected void onPreBind() {}

    private void startScanner() {
        AdManager.getInstance().preloadFirstAds(this);
        PhotoScanner.getInstance().scanFiles(new ScanProgressListener() {
            @Override
            public void onProgress(final String filePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment, so the first file found shows 1. This text is also the
                        // source of the final total.
                        binding.photoCountText.setText(String.valueOf(++foundCount));
                    }
                });
            }

            @Override
            public void onScanFinished() {
                scanFinished = true;
                scanning = false;
                // new Handler() binds to the looper of the calling thread, so onScanFinished must
                // run on a thread that has a Looper. The inner runOnUiThread then makes sure the
                // view work runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.thumbnail.clearAnimation();
                                binding.photoCountText.setVisibility(View.GONE);
                                binding.cardView.setVisibility(View.GONE);
                                binding.listLayout.setVisibility(View.VISIBLE);
                                // The final count is copied from the now-hidden counter text; for
                                // example, it shows 42 after 42 progress calls.
                                binding.resultCountText.setText(binding.photoCountText.getText().toString());
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    private void beginScan() {
        // Returns while a scan is marked running. The flag is cleared on finish, back or destroy.
        if (scanning) {
            return;
        }
        scanning = true;
        startScanner();
        binding.photoCountText.setVisibility(View.VISIBLE);

        Animation rotate = AnimationUtils.loadAnimation(RecoveryScActivity.this, R.anim.photo_scan_rotate);
        binding.thumbnail.startAnimation(rotate);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        beginScan();
    }

    @Override
    protected String getToolbarTitle() { return getString(R.string.app_name); }

    @Override
    protected Toolbar getToolbar() { return binding.titleInclude.toolbar; }

    @Override
    protected void bindListeners() {}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always sets the cancel flag, even when the scan has already finished.
        scanning = false;
        PhotoScanner.getInstance().setCancelled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanning = false;
        // Only an unfinished scan is cancelled here.
        if (!scanFinished) {
            PhotoScanner.getInstance().setCancelled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cardView is hidden once the scan finishes, so after that, resumes no longer request a
        // banner.
        if (binding.cardView.getVisibility() == View.VISIBLE) {
            showResultAd();
        }
    }

    public void onShowFilesClick(View view) {
        AdManager.getInstance().showInterstitialAd(this, new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                         startActivity(new Intent(RecoveryScActivity.this, RecoveryFActivity.class));
                    }
                }, 100);
            }
        });
    }

    @Override
    protected int getLayoutResId() { return R.layout.activity_recovery_scan; }
}

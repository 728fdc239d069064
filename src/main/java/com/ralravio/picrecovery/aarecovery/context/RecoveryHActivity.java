/*
 * Home screen that puts the scan flow behind a storage or media-image permission and sends its
 * buttons through interstitial ads before opening other screens. Each ad-driven button acts only
 * inside its AdCallback and ignores the shown flag. pendingScan links onScanClick to
 * onRequestPermissionsResult: a scan tap that raised a permission prompt continues into the scan
 * once the first permission is granted. Destroying the screen clears PhotoReContext's session and
 * pending tag and empties PhotoScanner.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.image.recovery.ralravio.databinding.ScanHeaderBinding;
import com.ralravio.picrecovery.aacommon.AdCallback;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.PhotoReContext;
import com.ralravio.picrecovery.aacommon.PhotoScanner;
import com.ralravio.picrecovery.aacommon.ToastUtils;
import com.ralravio.picturesrecovery.R;

public class RecoveryHActivity extends BaseActivity<ScanHeaderBinding> {
    /**
     * Only onScanClick sets this, and nothing resets it. While it is true, any later grant opens
     * the scan screen.
     */
    private boolean pendingScan = false;
    @Override
    protected void onPreBind() {}

    /**
     * Returns true when the needed permission is already held. Otherwise it raises a request with
     * code 0 and returns false, leaving the outcome to onRequestPermissionsResult. On API 33+ only
     * READ_MEDIA_IMAGES is checked, although the legacy storage permissions are requested along
     * with it. On API 23 to 32, READ_EXTERNAL_STORAGE is checked. Below 23 the method returns
     * true, since permissions are granted at install time there.
     */
    private boolean checkAndRequestPermissions() {
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
                return false;
            }
            return true;
        }

        if (api >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Only once more than a day has passed since the fixed timestamp
        if (System.currentTimeMillis() - 1699844051966L > 24 * 3600 * 1000) {
            binding.card.setVisibility(View.VISIBLE);
        }
        // The result is ignored here. On first launch this only shows the prompt early, and
        // because pendingScan is still false, a grant at this point opens nothing.
        checkAndRequestPermissions();
    }

    @Override
    protected String getToolbarTitle() { return getString(R.string.app_name); }

    @Override
    protected Toolbar getToolbar() { return binding.titleInclude.toolbar; }

    @Override
    protected void bindListeners() {}

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recovery_home;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoReContext.getInstance().resetSession();
        PhotoReContext.getInstance().setPendingTag(null);
        PhotoScanner.getInstance().clearAll();
    }

    public void onMediaADClick(View view) {
        // If the first package is installed it is launched directly; otherwise FileUtils.openApp
        // is called with a different package name.
        if (FileUtils.isAppInstalled(this, "com.mediafilerecovery.recovervideosaudios")) {
            FileUtils.launchApp(this, "com.mediafilerecovery.recovervideosaudios");
        } else {
            FileUtils.openApp(this, "com.recover.video.deletedvideorecovery");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            Intent intent = new Intent(this, RecoveryHUActivity.class);
            // back_before tells RecoveryHUActivity it was opened from here. Its back and launch
            // actions then return to this screen instead of starting a new home screen.
            intent.putExtra("back_before", true);
            startActivity(intent);
            return true;
        }
        return super.onMenuItemClick(item);
    }

    public void onRecoveredClick(View view) {
        AdManager.getInstance().showInterstitialAd(this, new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                // The screen is started 100 ms after the ad callback rather than inside it. The
                // shown flag is not consulted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(RecoveryHActivity.this, RecoveryRDActivity.class));
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is the first permission in the request array:
        // READ_MEDIA_IMAGES on API 33+ and READ_EXTERNAL_STORAGE below that. An empty result
        // array, which Android delivers when a request is interrupted, goes to the toast branch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingScan) {
                startActivity(new Intent(this, RecoveryScActivity.class));
            }
        } else {
            ToastUtils.showToast(this, R.string.storage_permission);
        }
    }

    public void onScanClick(View view) {
        AdManager.getInstance().showInterstitialAd(this, new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                // Set before the check so that, if a prompt is shown, the grant callback knows to
                // continue into the scan.
                pendingScan = true;
                // When permission is already held, the scan screen opens at once, without the 100
                // ms delay the other buttons use.
                if (checkAndRequestPermissions()) {
                    startActivity(new Intent(RecoveryHActivity.this, RecoveryScActivity.class));
                }
            }
        });
    }

    public void onSettingClick(View view) {
        AdManager.getInstance().showInterstitialAd(this, new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(RecoveryHActivity.this, RecoverySeActivity.class));
                    }
                }, 100);
            }
        });
    }
}

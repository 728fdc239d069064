/*
 * Settings screen built on BaseActivity. Its toolbar comes from the included title layout. It
 * shows a version label and the folder where recovered files are saved. Clicking the rows opens
 * the store listing through FileUtils or the privacy page in a viewer.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.image.recovery.ralravio.databinding.SettingsBinding;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.RecoveryPaths;
import com.ralravio.picturesrecovery.R;

import java.io.File;

public class RecoverySeActivity extends BaseActivity<SettingsBinding> {
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected Toolbar getToolbar() {
        // Read from the binding, which BaseActivity has already inflated when setupToolbar asks
        // for it.
        return this.binding.titleInclude.toolbar;
    }


    @Override
    protected void onPreBind() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recovery_setting;
    }

    @Override
    protected void bindListeners() {
        this.binding.rateUsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Errors are printed and swallowed, so a failed launch leaves the screen
                    // unchanged.
                    FileUtils.openPlayStoreApp(RecoverySeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.binding.privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Throws when no app can view the link; the catch keeps the tap from crashing
                    // the screen.
                    RecoverySeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/privacy-policy.html")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setupContent(Bundle bundle) {
        this.binding.versionText.setText("V 1.0.30");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // From Android 11 on, the app-specific external directory is used
        File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getExternalFilesDir(null) : externalStorageDirectory;
        // The folder is appended to the base path by plain concatenation, with no separator added
        // between them.
        this.binding.restoredDirText.setText(file.getAbsolutePath() + RecoveryPaths.recoveryFolder);
    }
}

/*
 * Lists photos already restored to the recovery folder in a two-column grid. The folder sits under
 * external storage, or under the app's own external files directory from API 30, and is created if
 * absent. Only names that FileUtils.isImageFile accepts are shown. When files exist but none
 * qualify, the result screen is shown and the activity finishes.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.image.recovery.ralravio.databinding.TitleListBinding;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.RecoveryPaths;
import com.ralravio.picturesrecovery.R;

import recovery.adapter.PhotoAdapter;

import java.io.File;
import java.util.ArrayList;

public class RecoveryRDActivity extends BaseActivity<TitleListBinding> {
    private ArrayList<File> recoveredFiles = new ArrayList<>();
    private long startTime;
    @Override
    protected void onPreBind() {}

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        File externalStorage = Environment.getExternalStorageDirectory();
        // On API 30 and above, the app-specific external directory replaces the shared storage
        // root as the folder's parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            externalStorage = getExternalFilesDir(null);
        }
        File recoveryFolder = new File(externalStorage, RecoveryPaths.recoveryFolder);
        if (!recoveryFolder.exists()) {
            recoveryFolder.mkdirs();
        }
        // When the folder is empty or cannot be listed, the method returns with no adapter and no
        // result screen.
        if (recoveryFolder.listFiles() == null || recoveryFolder.listFiles().length == 0) {
            return;
        }
        File[] children = recoveryFolder.listFiles();
        for (File child : children) {
            if (FileUtils.isImageFile(child.getName())) {
                recoveredFiles.add(child);
            }
        }
        // For example, a folder holding only non-image files reaches this point with an empty
        // list.
        if (recoveredFiles.size() == 0) {
            FileUtils.showResultScreen(this, getString(R.string.no_image_found));
            finish();
            return;
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(new PhotoAdapter(this, recoveredFiles));
    }

    @Override
    protected String getToolbarTitle() { return getString(R.string.view_restore_photos); }

    @Override
    protected Toolbar getToolbar() { return binding.titleInclude.toolbar; }

    @Override
    protected void bindListeners() {}

    @Override
    public void onBackPressed() {
        // Same rule as the folder screen: the preload runs only when back is pressed more than
        // 15000 ms after setupContent.
        super.onBackPressed();
        // Only when the screen stayed open for more than 15 seconds
        if (System.currentTimeMillis() - startTime > 15000) {
            AdManager.getInstance().preloadThirdAds(this);
        }
    }

    @Override
    protected int getLayoutResId() { return R.layout.activity_recovery_rd; }
}

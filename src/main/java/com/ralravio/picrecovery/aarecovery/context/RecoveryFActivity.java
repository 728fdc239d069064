/*
 * Shows the folder groups held by the shared PhotoScanner in a two-column grid. When the scan left
 * no groups, it opens the result screen instead and closes itself. startTime is stamped when
 * content is built and read on back press, so ads are preloaded only after a long visit.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.image.recovery.ralravio.databinding.RecyclerTitleBinding;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.PhotoScanner;
import com.ralravio.picturesrecovery.R;

import recovery.adapter.FolderAdapter;

public class RecoveryFActivity extends BaseActivity<RecyclerTitleBinding> {
    private long startTime;
    @Override
    protected void onPreBind() {}

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        // This relies on PhotoScanner still holding the scan's groups from the previous screen.
        // With zero groups the FolderAdapter is never created.
        if (PhotoScanner.getInstance().getFolderGroups().size() == 0) {
            FileUtils.showResultScreen(this, getString(R.string.no_image_found));
            finish();
            return;
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(new FolderAdapter(this));
    }

    @Override
    protected String getToolbarTitle() { return getString(R.string.restore_photo); }

    @Override
    protected Toolbar getToolbar() { return binding.titleInclude.toolbar; }

    @Override
    protected void bindListeners() {}

    @Override
    public void onBackPressed() {
        // The parent's back handling runs before the duration check. For example, a screen opened
        // at t=0 and left at t=20000 ms gives 20000 > 15000, so the preload runs.
        super.onBackPressed();
        // Only when the screen stayed open for more than 15 seconds
        if (System.currentTimeMillis() - startTime > 15000) {
            AdManager.getInstance().preloadThirdAds(this);
        }
    }

    @Override
    protected int getLayoutResId() { return R.layout.activity_recoevry_folder; }
}

/*
 * Lets the user pick photos from one RecoveredFileGroup, received as a Serializable under
 * normal_info and shown in a two-column selectable grid, and restore the picked ones.
 * SelectablePhotoAdapter holds the selection and calls back through SelectionListener, which
 * refreshes a label with the count and total size of the selected files. Recovery hands the
 * adapter's selected set to FileUtils.restoreFiles.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.image.recovery.ralravio.databinding.ListCountBinding;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.RecoveredFileGroup;
import com.ralravio.picrecovery.aacommon.ToastUtils;
import com.ralravio.picturesrecovery.R;
import com.ralravio.picrecovery.aacommon.AdManager;

import app.recovery.photo.ui.listener.SelectionListener;
import recovery.adapter.SelectablePhotoAdapter;

import java.io.File;

public class RecoveryRActivity extends BaseActivity<ListCountBinding> implements SelectionListener {
    private RecoveredFileGroup fileSource;
    private SelectablePhotoAdapter adapter;

    @Override
    protected void onPreBind() {
        fileSource = (RecoveredFileGroup) getIntent().getSerializableExtra("normal_info");
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        // An empty group jumps to the result screen before the adapter exists. The methods below
        // assume adapter has been set.
        if (fileSource.getFiles().size() == 0) {
            FileUtils.showResultScreen(this, getString(R.string.no_image_found));
            finish();
            return;
        }
        adapter = new SelectablePhotoAdapter(this, fileSource, this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        updateCountLabel();
        // Only once more than a day has passed since the fixed timestamp
        if (System.currentTimeMillis() - 1699844051966L > 24 * 3600 * 1000) {
            AdManager.getInstance().preloadThirdAds(this);
        }
    }

    @Override
    protected String getToolbarTitle() { return getString(R.string.restore_photo); }

    @Override
    protected Toolbar getToolbar() { return binding.titleInclude.toolbar; }

    @Override
    protected void bindListeners() {}

    /**
     * Clears the adapter's selection, then redraws the label so it shows zero files.
     */
    public void refreshAdapter() {
        adapter.clearSelection();
        updateCountLabel();
    }

    public void updateCountLabel() {
        // An empty group leaves the label untouched.
        if (fileSource.getFiles().size() == 0) {
            return;
        }
        long totalSize = 0;
        int selectedCount = 0;
        // Only files of the group that are both selected and still on disk are counted. For
        // example, three selected files of 1 MB, 2 MB and one deleted file give 2 files, and 3 MB
        // in bytes is passed to formatSize.
        for (File file : fileSource.getFiles()) {
            boolean selected = adapter.getSelected().contains(file);
            if (selected && file.exists()) {
                selectedCount++;
                totalSize += file.length();
            }
        }
        binding.countText.setText("(" + selectedCount + " File(s), " + FileUtils.formatSize(totalSize) + ")");
    }

    public void recoverSelected() {
        FileUtils.restoreFiles(this, adapter.getSelected());
    }

    public void onRecoClick(View view) {
        if (hasNoSelection()) {
            ToastUtils.showToast(R.string.select_items);
        } else {
            recoverSelected();
        }
    }

    /**
     * 判断是否没有选中项
     */
    private boolean hasNoSelection() {
        // The loop walks the whole group and keeps going after a match. The result is true only
        // when no file of the group is in the adapter's selection.
        boolean allUnselected = true;
        for (File file : fileSource.getFiles()) {
            if (adapter.getSelected().contains(file)) {
                allUnselected = false;
            }
        }
        return allUnselected;
    }

    @Override
    public void onSelectionChanged() {
        updateCountLabel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recovery_r;
    }
}

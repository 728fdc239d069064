/*
 * Binds a scan screen whose root linear layout holds an included toolbar, an image, a count text,
 * and a card view with a text view. It maps them into six slots and passes them to
 * ScanHeaderBinding. No variables are bound. invalidateAll sets the flag, invalidates the toolbar
 * and requests a rebind; executeBindings clears the flag and runs the toolbar's bindings.
 * hasPendingBindings stays true until that pass ends for both.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralravio.picturesrecovery.R;

public class ScanProgressBinding extends ScanHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bg_main_scan_quare, 2);
        viewIds.put(R.id.tv_photo_num, 3);
        viewIds.put(R.id.cv_video_recover_ad, 4);
        viewIds.put(R.id.tv_recover_ad, 5);
    }
    // views
    private final LinearLayout rootLayout;

    public ScanProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private ScanProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (bg_main_scan_quare) becomes thumbnail, slot 4 (cv_video_recover_ad) card, slot 1
        // titleInclude, slot 3 (tv_photo_num) primaryText and slot 5 (tv_recover_ad)
        // secondaryText. A view of another type under any of these ids would fail its cast here.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (CardView) bindings[4]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        titleInclude.invalidateAll();

        requestRebind();
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

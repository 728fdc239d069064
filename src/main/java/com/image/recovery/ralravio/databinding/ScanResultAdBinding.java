/*
 * Binds a scan result screen with a root linear layout, an included toolbar and seven views found
 * by id, mapped into nine slots and handed to ScanResultBinding. Two of those views are card views
 * and two are text views, so the argument order, not the cast type, decides which field each lands
 * in. The dirty flag carries no data: invalidateAll sets it, invalidates the toolbar and requests
 * a rebind, and executeBindings clears it before running the toolbar's pass.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralravio.picturesrecovery.R;

public class ScanResultAdBinding extends ScanResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bg_main_scan_quare, 2);
        viewIds.put(R.id.tv_photo_num, 3);
        viewIds.put(R.id.cv_ad_container, 4);
        viewIds.put(R.id.fl_ad_container, 5);
        viewIds.put(R.id.lv_scan_result, 6);
        viewIds.put(R.id.tv_result_num, 7);
        viewIds.put(R.id.cv_show_photos, 8);
    }
    // views
    private final LinearLayout rootLayout;

    public ScanResultAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private ScanResultAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to thumbnail, slot 4 (cv_ad_container) to cardView, slot 8 (cv_show_photos)
        // to adCardView, slot 5 to adContainer, slot 6 to listLayout, slot 1 to the toolbar
        // binding, slot 3 (tv_photo_num) to photoCountText and slot 7 (tv_result_num) to
        // resultCountText.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (CardView) bindings[4]
            , (CardView) bindings[8]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Returns true while either this binding's flag or the toolbar binding's own state is dirty.
     */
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

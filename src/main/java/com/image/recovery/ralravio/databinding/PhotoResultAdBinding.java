/*
 * Binds a result screen whose root linear layout holds an included toolbar, a result list layout,
 * an image, a text view and a card view wrapping a frame layout. The constructor maps these into a
 * seven-slot array and passes them to PhotoResultBinding in that class's parameter order. Nothing
 * is bound from variables, so the dirty flag only marks that the toolbar's bindings should run
 * again. invalidateAll sets the flag, invalidates the toolbar and requests a rebind;
 * executeBindings clears the flag before executing the toolbar binding.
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

public class PhotoResultAdBinding extends PhotoResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lv_result, 2);
        viewIds.put(R.id.im_result, 3);
        viewIds.put(R.id.tv_result, 4);
        viewIds.put(R.id.cv_ad_container, 5);
        viewIds.put(R.id.fl_ad_container, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public PhotoResultAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private PhotoResultAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order. Slot 5
        // (cv_ad_container) becomes cardView, slot 6 (fl_ad_container) adContainer, slot 3
        // photoImage, slot 2 listLayout, slot 1 the toolbar binding and slot 4 resultText.
        super(bindingComponent, root, 1
            , (CardView) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[4]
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

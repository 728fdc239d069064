/*
 * Binds a layout with a root linear layout, an included toolbar in slot 1 and a recycler view
 * found by R.id.rv_restored_photos in slot 2, passing both to TitleListBinding. hasPendingBindings
 * reports work while this binding's own flag is nonzero or the toolbar binding still has pending
 * work. executeBindings resets the flag under the lock and then runs the toolbar's bindings
 * outside it.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.picturesrecovery.R;

public class RestoredPhotosBinding extends TitleListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // The three slots are 0 for the root, 1 for the include and 2 for the id lookup, the same
        // count of 3 that the mapBindings call uses.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_restored_photos, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public RestoredPhotosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private RestoredPhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RecyclerView) bindings[2]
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
            // Setting the flag before the toolbar's invalidateAll and requestRebind means the
            // scheduled pass finds this binding dirty.
            dirtyFlags = 2L;
        }
        titleInclude.invalidateAll();

        requestRebind();
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

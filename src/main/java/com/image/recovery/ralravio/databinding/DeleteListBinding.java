/*
 * Binds a layout whose root linear layout holds an included toolbar layout, a recycler view and a
 * text view. The constructor maps the inflated tree into a four-slot array and hands the typed
 * views to ListCountBinding. No variables are bound, so the dirty flag only tracks whether a pass
 * over the included toolbar is due. invalidateAll sets the flag and asks for a rebind, and
 * executeBindings clears it and runs the toolbar's own bindings.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.picturesrecovery.R;

public class DeleteListBinding extends ListCountBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Slot 0 is the root, and the include found under it lands in slot 1 as a binding for
        // R.layout.view_normal_title, so the include table uses the same four slots as
        // mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        // Views found by id fill slots 2 and 3, which the private constructor casts to
        // RecyclerView and TextView; a view of another type under either id would fail that cast.
        viewIds.put(R.id.rv_result, 2);
        viewIds.put(R.id.tv_delete_size, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public DeleteListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private DeleteListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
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

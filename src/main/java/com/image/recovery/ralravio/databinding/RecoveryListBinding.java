/*
 * Binds a layout whose root linear layout contains an included toolbar and a recycler view found
 * by R.id.rv_recovery. It maps them into a three-slot array and passes them to
 * RecyclerTitleBinding. The single dirty flag covers no bound variables; it only makes
 * hasPendingBindings report work until executeBindings clears it and runs the included toolbar's
 * bindings. invalidateAll is called last in the constructor, so a first binding pass is scheduled.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.picturesrecovery.R;

public class RecoveryListBinding extends RecyclerTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_recovery, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public RecoveryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private RecoveryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the toolbar binding as contained makes this binding its parent, so rebind
        // requests from the toolbar are routed through this one instead of being scheduled
        // separately.
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The include keeps its own dirty state, so its pass has to be run explicitly after this
        // binding clears its own flag.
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
            // Bit value 2 marks this binding dirty; any nonzero value makes hasPendingBindings()
            // report pending work.
            dirtyFlags = 2L;
        }
        titleInclude.invalidateAll();

        requestRebind();
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

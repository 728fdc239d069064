/*
 * Binds a settings layout whose root linear layout holds an included toolbar, three
 * relative-layout rows and two text views, mapped into seven slots and passed to SettingsBinding.
 * There are no bound variables, so the dirty flag only schedules and tracks a pass over the
 * toolbar binding. invalidateAll sets the flag and requests a rebind, executeBindings clears it
 * and executes the toolbar, and hasPendingBindings checks both.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralravio.picturesrecovery.R;

public class SettingsPageBinding extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"view_normal_title"},new int[]{1},new int[]{R.layout.view_normal_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_restored_dir, 2);
        viewIds.put(R.id.rl_rate_us, 3);
        viewIds.put(R.id.rl_privacy_policy, 4);
        viewIds.put(R.id.rl_setting_about, 5);
        viewIds.put(R.id.tv_version, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public SettingsPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private SettingsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 4 (rl_privacy_policy) goes to privacyRow,
        // slot 3 (rl_rate_us) to rateUsRow, slot 5 (rl_setting_about) to aboutRow, slot 2
        // (tv_restored_dir) to restoredDirText and slot 6 (tv_version) to versionText.
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, so that tag is free again;
        // setRootTag then records this binding on the root.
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

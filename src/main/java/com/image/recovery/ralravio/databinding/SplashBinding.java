/*
 * Binds a splash layout with a root linear layout and three views found by id: an image, a text
 * view and a progress bar. There are no includes and no bound variables, so executeBindings only
 * clears the dirty flag and hasPendingBindings only reads it. The constructor maps four slots and
 * passes slots 1, 3 and 2 to ActivityRecoverLaucherBinding in that order. It then calls
 * invalidateAll, which sets the flag and requests a rebind.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralravio.picturesrecovery.R;

public class SplashBinding extends ActivityRecoverLaucherBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.im_splash_logo, 1);
        viewIds.put(R.id.tv_app_name, 2);
        viewIds.put(R.id.progress_wheel, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order is the image from slot 1, the progress bar from slot 3 and the text from
        // slot 2, and it has to match that superclass's constructor parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

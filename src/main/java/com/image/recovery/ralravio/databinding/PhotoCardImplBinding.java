/*
 * Binds a card layout whose root card view contains an image found by R.id.im_photo. The layout
 * has no includes and no bound variables, so executeBindings only clears the dirty flag. The
 * constructor maps the tree into a two-slot array and passes slot 1 as the image and slot 0, the
 * root, as the card. It then calls invalidateAll, which sets the flag and requests a rebind.
 */
package com.image.recovery.ralravio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralravio.picturesrecovery.R;

public class PhotoCardImplBinding extends PhotoCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.im_photo, 1);
    }

    public PhotoCardImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    /**
     * Zero local fields are passed because nothing in this layout is observed.
     */
    private PhotoCardImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CardView) bindings[0]
            );
        // The root card view is the same object stored in cardView, so clearing its tag here
        // clears the root tag that mapBindings read.
        this.cardView.setTag(null);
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
            // Single dirty bit; any nonzero value makes hasPendingBindings() report pending work.
            dirtyFlags = 1L;
        }

        requestRebind();
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Exposes an image view and the card view that wraps it, both assigned once by the subclass
 * constructor from its mapped views and final afterwards.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoCardBinding extends ViewDataBinding {
    public final ImageView photoImage;
    public final CardView cardView;


    protected PhotoCardBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView photoImage
        , CardView cardView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.photoImage = photoImage;
        this.cardView = cardView;
    }

}

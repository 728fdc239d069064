/*
 * Holds typed references to a card view and a linear content layout, so a concrete subclass can
 * fill them once from its inflated view tree and callers can reach them without looking them up.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public final CardView cardView;
    public final LinearLayout contentLayout;


    protected CardLayoutBinding(Object _bindingComponent, View _root, int localFieldCount
        , CardView cardView
        , LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }

}

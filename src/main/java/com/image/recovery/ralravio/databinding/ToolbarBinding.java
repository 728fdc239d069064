/*
 * Exposes a single toolbar as a public final field, so bindings that include this layout can reach
 * it through their titleInclude field.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;


    protected ToolbarBinding(Object _bindingComponent, View _root, int localFieldCount
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.toolbar = toolbar;
    }

}

/*
 * Holds an included toolbar binding and a recycler view as public final fields, set once by a
 * subclass constructor that maps them from the inflated layout.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
    public final ToolbarBinding titleInclude;
    public final RecyclerView recyclerView;


    protected RecyclerTitleBinding(Object _bindingComponent, View _root, int localFieldCount
        , ToolbarBinding titleInclude
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleInclude = titleInclude;
        this.recyclerView = recyclerView;
    }

}

/*
 * Holds an included toolbar binding and a recycler view as public final fields, each assigned once
 * by a subclass constructor from its mapped views.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleListBinding extends ViewDataBinding {
    public final ToolbarBinding titleInclude;
    public final RecyclerView recyclerView;


    protected TitleListBinding(Object _bindingComponent, View _root, int localFieldCount
        , ToolbarBinding titleInclude
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleInclude = titleInclude;
        this.recyclerView = recyclerView;
    }

}

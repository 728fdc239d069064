/*
 * Keeps public references to an included toolbar binding, a recycler view and a count text view,
 * each set once by a subclass constructor. The toolbar reference is a nested binding, not a view,
 * so its own bindings have to be run by the subclass.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListCountBinding extends ViewDataBinding {
    public final ToolbarBinding titleInclude;
    public final RecyclerView recyclerView;
    public final TextView countText;


    protected ListCountBinding(Object _bindingComponent, View _root, int localFieldCount
        , ToolbarBinding titleInclude
        , RecyclerView recyclerView
        , TextView countText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleInclude = titleInclude;
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

}

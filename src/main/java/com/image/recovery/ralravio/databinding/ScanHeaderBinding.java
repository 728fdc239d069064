/*
 * Exposes the views of a scan header screen as public final fields: a thumbnail image, a card
 * view, two text views and the included toolbar binding. The constructor assigns each argument
 * once with no checks, so which view ends up in each field depends only on the order in which a
 * subclass passes them.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ScanHeaderBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final CardView card;
    public final ToolbarBinding titleInclude;
    public final TextView primaryText;
    public final TextView secondaryText;


    protected ScanHeaderBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView thumbnail
        , CardView card
        , ToolbarBinding titleInclude
        , TextView primaryText
        , TextView secondaryText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.thumbnail = thumbnail;
        this.card = card;
        this.titleInclude = titleInclude;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}

/*
 * Gathers the views of a scan result screen into public final fields: a thumbnail, two card views,
 * a frame layout, a list layout, two count text views and the included toolbar binding. The
 * constructor stores each argument as given. If a subclass swapped two arguments of the same type,
 * such as the two card views or the two text views, the code would still compile and the views
 * would land in the other fields.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ScanResultBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final CardView cardView;
    public final CardView adCardView;
    public final FrameLayout adContainer;
    public final LinearLayout listLayout;
    public final ToolbarBinding titleInclude;
    public final TextView photoCountText;
    public final TextView resultCountText;


    protected ScanResultBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView thumbnail
        , CardView cardView
        , CardView adCardView
        , FrameLayout adContainer
        , LinearLayout listLayout
        , ToolbarBinding titleInclude
        , TextView photoCountText
        , TextView resultCountText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.adCardView = adCardView;
        this.adContainer = adContainer;
        this.listLayout = listLayout;
        this.titleInclude = titleInclude;
        this.photoCountText = photoCountText;
        this.resultCountText = resultCountText;
    }

}

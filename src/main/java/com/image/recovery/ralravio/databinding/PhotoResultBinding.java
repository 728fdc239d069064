/*
 * Groups the views of a photo result screen into public final fields: a card view, a frame layout,
 * an image, a list layout, a result text view and the included toolbar binding. A subclass assigns
 * all six once through this constructor, which stores each argument as given with no checks.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoResultBinding extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout adContainer;
    public final ImageView photoImage;
    public final LinearLayout listLayout;
    public final ToolbarBinding titleInclude;
    public final TextView resultText;


    protected PhotoResultBinding(Object _bindingComponent, View _root, int localFieldCount
        , CardView cardView
        , FrameLayout adContainer
        , ImageView photoImage
        , LinearLayout listLayout
        , ToolbarBinding titleInclude
        , TextView resultText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.cardView = cardView;
        this.adContainer = adContainer;
        this.photoImage = photoImage;
        this.listLayout = listLayout;
        this.titleInclude = titleInclude;
        this.resultText = resultText;
    }

}

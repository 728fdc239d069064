package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the launch screen with a logo, a loading wheel and the app name; fields are set once.
 */
public abstract class ActivityRecoverLaucherBinding extends ViewDataBinding {
    public final ImageView logoView;
    public final ProgressBar loadingView;
    public final TextView titleView;


    /**
     * Passes the component, root and localFieldCount up unchanged and keeps the three views as
     * given. The fields are final, so they cannot be rebound later.
     */
    protected ActivityRecoverLaucherBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView logoView
        , ProgressBar loadingView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.logoView = logoView;
        this.loadingView = loadingView;
        this.titleView = titleView;
    }

}

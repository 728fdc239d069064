/*
 * Holds the views of a settings screen as public final fields: three relative-layout rows, two
 * text views and the included toolbar binding. The three rows share one type, so the subclass's
 * argument order alone decides which row becomes privacyRow, rateUsRow or aboutRow. The
 * constructor assigns each field once, without checks.
 */
package com.image.recovery.ralravio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final ToolbarBinding titleInclude;
    public final RelativeLayout privacyRow;
    public final RelativeLayout rateUsRow;
    public final RelativeLayout aboutRow;
    public final TextView restoredDirText;
    public final TextView versionText;


    protected SettingsBinding(Object _bindingComponent, View _root, int localFieldCount
        , ToolbarBinding titleInclude
        , RelativeLayout privacyRow
        , RelativeLayout rateUsRow
        , RelativeLayout aboutRow
        , TextView restoredDirText
        , TextView versionText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleInclude = titleInclude;
        this.privacyRow = privacyRow;
        this.rateUsRow = rateUsRow;
        this.aboutRow = aboutRow;
        this.restoredDirText = restoredDirText;
        this.versionText = versionText;
    }

}

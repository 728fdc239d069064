/*
 * Turns a layout resource id into a new binding for the given component and root view, with one
 * case for each of ten layouts. The caller supplies the id the view was inflated from. The binding
 * class is chosen by that id alone, so a view passed with a mismatched id gets a binding of the
 * wrong class.
 */
package androidx.databinding;

import android.view.View;

import com.image.recovery.ralravio.databinding.DeleteListBinding;
import com.image.recovery.ralravio.databinding.PhotoResultAdBinding;
import com.image.recovery.ralravio.databinding.RecoveryListBinding;
import com.image.recovery.ralravio.databinding.RestoredPhotosBinding;
import com.image.recovery.ralravio.databinding.ScanProgressBinding;
import com.image.recovery.ralravio.databinding.ScanResultAdBinding;
import com.image.recovery.ralravio.databinding.SettingsPageBinding;
import com.image.recovery.ralravio.databinding.SplashBinding;
import com.image.recovery.ralravio.databinding.TipStartBinding;
import com.image.recovery.ralravio.databinding.ToolbarOnlyBinding;
import com.ralravio.picturesrecovery.R;

/**
 * The app's table from layout to binding class, as the data-binding build step would generate it.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            // Every case builds a new binding, so two calls for the same view return two distinct
            // objects.
            case R.layout.activity_recover_laucher: return new SplashBinding(component, view);
            case R.layout.activity_recovery_home: return new ScanProgressBinding(component, view);
            case R.layout.activity_recovery_h_u: return new TipStartBinding(component, view);
            case R.layout.activity_recovery_scan: return new ScanResultAdBinding(component, view);
            case R.layout.activity_recoevry_folder: return new RecoveryListBinding(component, view);
            case R.layout.activity_recovery_r: return new DeleteListBinding(component, view);
            case R.layout.activity_recovery_rd: return new RestoredPhotosBinding(component, view);
            case R.layout.activity_recovery_success: return new PhotoResultAdBinding(component, view);
            case R.layout.activity_recovery_setting: return new SettingsPageBinding(component, view);
            case R.layout.view_normal_title: return new ToolbarOnlyBinding(component, view);
            // Any other id gives null rather than an exception, so callers must check the result
            // before using it.
            default: return null;
        }
    }
}

/*
 * Base class for the app's data-bound activities. In onCreate it applies the language stored in
 * PhotoReContext and locks the screen to portrait unless a subclass opts out. It then inflates the
 * subclass layout and calls onPreBind, setupToolbar, setupContent and bindListeners, in that
 * order. One progress dialog field is shared by showProgress and dismissProgress. Each onStart
 * posts a check, 600 ms later, of PhotoReContext's pending-ad flag, and opens RecoveryHUActivity
 * when the flag is set.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralravio.picrecovery.aacommon.AppLogger;
import com.ralravio.picrecovery.aacommon.PhotoReContext;
import com.ralravio.picturesrecovery.R;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Null until onCreate inflates the layout, and stays null when getLayoutResId returns -1; the
     * subclass hooks run only after inflation, so they can rely on it.
     */
    protected T binding;
    /**
     * Created on the first showProgress and reused by later calls; dismissProgress sets it back to
     * null, so the next show builds a new dialog.
     */
    protected ProgressDialog progressDialog = null;

    /**
     * Uses the language stored in PhotoReContext when it is non-empty, otherwise the device's
     * language code alone; for example, a default of en_US becomes plain en. It runs before
     * onCreate inflates the layout.
     */
    private void applyLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (!TextUtils.isEmpty(PhotoReContext.getInstance().getLanguage())) {
            configuration.locale = new Locale(PhotoReContext.getInstance().getLanguage());
        } else {
            configuration.locale = new Locale(Locale.getDefault().getLanguage());
        }
        // Applies the configuration once, clears cached layouts, then applies it again with the
        // current display metrics.
        resources.updateConfiguration(configuration, null);
        resources.flushLayoutCache();
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        // Subclasses without a toolbar return null, which skips all toolbar setup, including the
        // menu click listener.
        if (toolbar != null) {
            String toolbarTitle = getToolbarTitle();
            if (!TextUtils.isEmpty(toolbarTitle)) {
                toolbar.setTitle(toolbarTitle);
            } else {
                // A null or empty title falls back to the app name.
                toolbar.setTitle(R.string.app_name);
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    protected abstract void bindListeners();

    protected abstract Toolbar getToolbar();

    protected abstract String getToolbarTitle();

    /**
     * Does nothing while the activity is finishing. Exceptions thrown by dismiss are logged, not
     * rethrown.
     */
    public void dismissProgress() {
        try {
            if (!isFinishing()) {
                ProgressDialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    this.progressDialog = null;
                }
            }
        } catch (Exception e) {
            AppLogger.log(Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // By default no toolbar menu click is consumed; subclasses override this to handle items.
        return false;
    }

    /**
     * Subclasses return false to allow rotation.
     */
    protected boolean isPortraitOnly() {
        return true;
    }

    protected abstract void onPreBind();

    public void showProgress() {
        if (!isFinishing()) {
            if (this.progressDialog == null) {
                this.progressDialog = ProgressDialog.show(this, getString(R.string.md_loading), null);
            }
            this.progressDialog.show();
        }
    }

    protected abstract void setupContent(Bundle bundle);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyLocale();
        if (isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        int layoutResId = getLayoutResId();
        // A value of -1 skips inflation and every setup hook.
        if (layoutResId != -1) {
            this.binding = DataBindingUtil.setContentView(this, layoutResId);
            onPreBind();
            setupToolbar();
            setupContent(bundle);
            bindListeners();
        }
    }

    protected abstract int getLayoutResId();

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up/home button is handled as back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted on every start. The flag is cleared before the launch, so each time it is set it
        // opens the screen only once, with back_before true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PhotoReContext.getInstance().isAdShowPending()) {
                    PhotoReContext.getInstance().setAdShowPending(false);
                    Intent intent = new Intent(BaseActivity.this, RecoveryHUActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("back_before", true);
                    BaseActivity.this.startActivity(intent);
                }
            }
        }, 600);
    }
}

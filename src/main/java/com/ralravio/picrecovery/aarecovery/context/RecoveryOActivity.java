/*
 * Result screen after a recovery. It shows the message from the normal_info extra, fills a banner
 * slot through a three-step fallback chain, and fades in the result list 300 ms after setup. When
 * that animation ends, AnimationEndListener and ShowRateRunnable call back into showRateDialog,
 * which either asks for a rating or reveals the card view directly. The rating state lives in
 * default SharedPreferences, reached through getIntPref and putIntPref.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.image.recovery.ralravio.databinding.PhotoResultBinding;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.PhotoReContext;
import com.ralravio.picturesrecovery.R;

import ads.loader.AdListener;
import ads.loader.AdModel;

public class RecoveryOActivity extends BaseActivity<PhotoResultBinding> {
    private String normalInfo;
    /**
     * Created lazily by initPrefs on the first preference access.
     */
    private SharedPreferences prefs;

    /**
     * No-op AnimationListener base, so a subclass overrides only the callback it needs.
     * AnimationEndListener uses it for onAnimationEnd.
     */
    class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {}

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }

    private void initPrefs() {
        if (prefs != null) {
            return;
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(PhotoReContext.getInstance());
    }

    @Override
    protected void onPreBind() {
        normalInfo = getIntent().getStringExtra("normal_info");
    }

    /**
     * Each placement id is tried only after the previous one reports onAdFailed. The third
     * placement has no further fallback.
     */
    private void loadAds() {
        AdManager.getInstance().showBannerAd(this, binding.adContainer, "recovery_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdFailed() {
                AdManager.getInstance().showBannerAd(RecoveryOActivity.this, binding.adContainer, "recovery_m_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
                    @Override
                    public void onAdLoaded() {}
                    @Override
                    public void onAdFailed() {
                        AdManager.getInstance().showBannerAd(RecoveryOActivity.this, binding.adContainer, "recovery_f_result", AdModel.AD_MODEL_LIGHT_MIDDLE, false, new AdListener() {
                            @Override
                            public void onAdLoaded() {}
                            @Override
                            public void onAdFailed() {}
                            @Override
                            public void onAdClicked() {}
                        });
                    }
                    @Override
                    public void onAdClicked() {}
                });
            }
            @Override
            public void onAdClicked() {}
        });
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        // With a null or empty extra, the layout's own text stays in place.
        if (!TextUtils.isEmpty(normalInfo)) {
            binding.resultText.setText(normalInfo);
        }
        loadAds();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showResultAnimation();
            }
        }, 300);
    }

    @Override
    protected String getToolbarTitle() { return getString(R.string.restore_photo); }

    @Override
    protected Toolbar getToolbar() { return binding.titleInclude.toolbar; }

    @Override
    protected void bindListeners() {}

    final void showRateDialog() {
        // The call arrives through a Handler 200 ms after the animation ends, so the activity may
        // already be finishing; no dialog is built then.
        if (isFinishing()) {
            return;
        }
        // key_rate counts dialog dismissals, and the dialog is offered only while the count is
        // below 2. Tapping OK writes 100, then the dismiss listener adds one to make 101, so the
        // prompt never returns. Two "no thanks" dismissals go 0 → 1 → 2 and stop the prompt the
        // same way.
        int count = getIntPref("key_rate", 0);
        if (count < 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.rate_us);
            builder.setMessage(R.string.rate_sub_text);
            builder.setPositiveButton(R.string.ok_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        putIntPref("key_rate", 100);
                        FileUtils.openPlayStoreApp(RecoveryOActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(R.string.no_thanks, null);
            builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    putIntPref("key_rate", (getIntPref("key_rate", 0) + 1));
                    // Both paths end with the card visible: here after the dialog closes, and
                    // below at once when no dialog is shown.
                    binding.cardView.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        binding.cardView.setVisibility(View.VISIBLE);
    }

    private void showResultAnimation() {
        binding.listLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(RecoveryOActivity.this, R.anim.top_alpha_in);
        binding.listLayout.startAnimation(anim);
        // The listener is attached after startAnimation. It still receives onAnimationEnd, because
        // the animation runs over later frames.
        anim.setAnimationListener(new AnimationEndListener(this));
    }

    public int getIntPref(String key, int defVal) {
        initPrefs();
        // Keys are stored with a default_ prefix, so key_rate is saved as default_key_rate.
        return prefs.getInt("default_" + key, defVal);
    }

    public void putIntPref(String key, int value) {
        initPrefs();
        if (key != null) {
            initPrefs();
            // commit writes synchronously on the calling thread. A null key writes nothing.
            prefs.edit().putInt("default_" + key, value).commit();
        }
    }

    @Override
    protected int getLayoutResId() { return R.layout.activity_recovery_success; }
}

/*
 * Launch screen that installs the AndroidX splash screen, then takes the BaseActivity content
 * path. setupContent may load an app-open ad, schedules navigation to RecoveryHUActivity after
 * 5000 ms and starts a chain of entrance animations. The isActive flag, set in onStart and cleared
 * in onStop, decides whether an interstitial is attempted before navigating. The handler holds the
 * navigation callbacks so onDestroy can drop them.
 */
package com.ralravio.picrecovery.aarecovery.context;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;

import com.image.recovery.ralravio.databinding.ActivityRecoverLaucherBinding;
import com.ralravio.picrecovery.aacommon.AdCallback;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.AppOpenAdManager;
import com.ralravio.picrecovery.aacommon.PhotoReContext;
import com.ralravio.picturesrecovery.R;

public class RecoverySpActivity extends BaseActivity<ActivityRecoverLaucherBinding> {
    /**
     * True between onStart and onStop; the scheduled navigation reads it to choose between the ad
     * path and navigating directly.
     */
    private boolean isActive = true;
    /**
     * Holds the delayed navigation, which onDestroy drops so a splash left by back opens nothing.
     */
    private final Handler handler = new Handler();

    /**
     * Moves the view up from a 100-pixel offset while fading it from transparent to opaque. Both
     * animations run together over 1100 ms. The listener is optional.
     */
    private void slideUpFadeIn(View view, AnimatorAdapter animatorAdapter) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", new float[]{100.0f, 0.0f});
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{slideUp, fadeIn});
        if (animatorAdapter != null) {
            animatorSet.addListener(animatorAdapter);
        }
        animatorSet.setDuration(1100);
        animatorSet.start();
    }

    /**
     * Fade-only variant over 800 ms. It is used for the logo before the title slides in.
     */
    private void fadeInView(View view, AnimatorAdapter animatorAdapter) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{fadeIn});
        if (animatorAdapter != null) {
            animatorSet.addListener(animatorAdapter);
        }
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * Supplies empty cancel, repeat and start callbacks, so each anonymous subclass writes only
     * onAnimationEnd. It is an inner class, so subclasses can reach binding.
     */
    private abstract class AnimatorAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        private AnimatorAdapter() {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Called before super.onCreate, which inflates the layout and runs setupContent.
        SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onPreBind() {
    }

    @Override
    protected void setupContent(Bundle bundle) {
        // All three steps only start work: the ad load and both delays finish later, on the main
        // thread.
        maybeShowAppOpenAd();
        scheduleHomeNavigation();
        startEntranceAnimations();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recover_laucher;
    }

    @Override
    protected void onStart() {
        // Set before super.onStart, so the flag is already true when BaseActivity posts its own
        // delayed check.
        this.isActive = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        this.isActive = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void maybeShowAppOpenAd() {
        // Ads are only loaded once more than a day has passed since the fixed timestamp
        if (System.currentTimeMillis() - 1699844051966L > 86400000L) {
            AppOpenAdManager.getInstance().loadAd(new AppOpenAdManager.LoadCallback() {
                @Override
                public void onLoadResult(boolean failure) {
                    // Runs whether or not the open ad loaded.
                    AdManager.getInstance().preloadFirstAds(RecoverySpActivity.this);
                }
            });
        }
    }

    private void scheduleHomeNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen was stopped during the 5 s wait, no interstitial is attempted and
                // navigation happens right away.
                if (RecoverySpActivity.this.isActive) {
                    AdManager.getInstance().showInterstitialOrFallback(RecoverySpActivity.this, new AdCallback() {
                        @Override
                        public void onResult(boolean shown) {
                            // Navigates 100 ms after the ad callback, whether or not an ad was
                            // shown.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RecoverySpActivity.this.navigateToHome();
                                }
                            }, 100);
                        }
                    });
                } else {
                    RecoverySpActivity.this.navigateToHome();
                }
            }
        }, 5000);
    }

    private void startEntranceAnimations() {
        // Timing: the logo appears after 1000 ms and fades for 800 ms, then the title slides for
        // 1100 ms. The loading view therefore shows at about 2900 ms, before navigation at 5000
        // ms.
        this.binding.logoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeInView(binding.logoView, new AnimatorAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        slideUpFadeIn(binding.titleView, new AnimatorAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                binding.loadingView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        }, 1000);
    }

    private void navigateToHome() {
        // The session is reset before the home screen starts.
        PhotoReContext.getInstance().resetSession();
        this.binding.loadingView.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(this, RecoveryHUActivity.class);
        // False here, where BaseActivity's pending-ad launch passes true.
        intent.putExtra("back_before", false);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        finish();
    }
}

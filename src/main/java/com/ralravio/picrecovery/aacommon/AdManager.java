/*
 * Chooses and shows the first ready full-screen ad from fixed priority chains of interstitial,
 * app-open and Facebook ad singletons. It reports to an AdCallback with true after the shown ad is
 * dismissed, or with false at once when none is ready. The preload methods warm those same
 * singletons in pairs, and each backup starts loading only after the one before it reports a
 * failure. loadAds registers three placement requests with the ads.loader library, and
 * showBannerAd hands a container and its settings to that library for a single inline ad. One
 * shared instance is reached through getInstance.
 */
package com.ralravio.picrecovery.aacommon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import ads.loader.AdConfig;
import ads.loader.AdListener;
import ads.loader.AdManager.AdItem;
import ads.loader.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Extra unit ids that loadAds attaches only to the recovery_result request; the other two
     * requests get none.
     */
    private static final String[] adUnitIds =
            new String[]{
                    "YOUR_FACEBOOK_PLACEMENT_ID"
            };

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AdManager instance;

    /**
     * Holds the context last passed to loadAds.
     */
    private Context context;

    private AdManager() {

    }

    /**
     * Builds one loader request. Every id in adUnitIds is added as an ad unit in array order, and
     * admobId is set only when it is non-empty. A null or empty array adds no units, so
     * buildAdRequest("x", null, "y") yields a request with id x and unit id y only.
     */
    private AdItem buildAdRequest(String id, String[] adUnitIds, String admobId) {
        AdItem adRequest = new AdItem();
        adRequest.setId(id);
        if (adUnitIds != null && adUnitIds.length > 0) {
            for (String adUnitId : adUnitIds) {
                adRequest.addAdUnit(adUnitId);
            }
        }
        if (!TextUtils.isEmpty(admobId)) {
            adRequest.setAdUnitId(admobId);
        }
        return adRequest;
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and create
     * separate instances.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Shows the app-open ad or the backup interstitial, falling back to {@link #showFallbackInterstitial}
     */
    public void showInterstitialAd(Activity activity, AdCallback adCallback) {
        // Tries the two primary interstitials in a fixed order. The callback fires with true only
        // from the dismiss listener, so the caller resumes after the user closes the ad, not when
        // it opens.
        if (AdMobInterstitialA.getInstance().isAdReady()) {
            AdMobInterstitialA.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialB.getInstance().isAdReady()) {
            AdMobInterstitialB.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else {
            // Fall back to other ad types
            showFallbackInterstitial(activity, adCallback);
        }
    }

    /**
     * Shows the first loaded ad: full-screen ad → result interstitials → extra interstitials
     */
    public void showAllInterstitials(Activity activity, AdCallback adCallback) {
        // The priority order is Facebook A, then AdMob C, D, E and F. Only the first ready one is
        // shown, and every branch tolerates a null adCallback.
        if (FacebookInterstitialA.getInstance().isAdReady()) {
            FacebookInterstitialA.getInstance().showAd(new FacebookInterstitialA.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialC.getInstance().isAdReady()) {
            AdMobInterstitialC.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialD.getInstance().isAdReady()) {
            AdMobInterstitialD.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialE.getInstance().isAdReady()) {
            AdMobInterstitialE.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialF.getInstance().isAdReady()) {
            AdMobInterstitialF.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else {
            // Reached when none of the five is ready. Reporting false immediately lets the caller
            // continue without waiting for a dismissal that will never come.
            if (adCallback != null) {
                adCallback.onResult(false);
            }
        }
    }

    /**
     * Shows fallback ads when primary ads are not available
     */
    public void showFallbackInterstitial(Activity activity, AdCallback adCallback) {
        // Uses the same chain as showAllInterstitials without the Facebook ad: C, D, E, F, then
        // false. showInterstitialAd ends up here when neither primary interstitial is ready.
        if (AdMobInterstitialC.getInstance().isAdReady()) {
            AdMobInterstitialC.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialD.getInstance().isAdReady()) {
            AdMobInterstitialD.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialE.getInstance().isAdReady()) {
            AdMobInterstitialE.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else if (AdMobInterstitialF.getInstance().isAdReady()) {
            AdMobInterstitialF.getInstance().show(activity, new InterstitialDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else {
            if (adCallback != null) {
                adCallback.onResult(false);
            }
        }
    }

    /**
     * The app-open ad takes precedence. Otherwise the full chain in showAllInterstitials is tried,
     * so a caller may go through six ad sources before getting false.
     */
    public void showInterstitialOrFallback(Activity activity, AdCallback adCallback) {
        if (AppOpenAdManager.getInstance().isAdReady()) {
            AppOpenAdManager.getInstance().showAd(new AppOpenAdManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (adCallback != null) {
                        adCallback.onResult(true);
                    }
                }
            });
        } else {
            showAllInterstitials(activity, adCallback);
        }
    }

    /**
     * Initialises the shared ads.loader manager with three result-screen requests. Only the first
     * request also carries the Facebook unit ids from adUnitIds.
     */
    public void loadAds(Context context) {
        this.context = context;

        List<AdItem> adRequests = new ArrayList<>();
        adRequests.add(buildAdRequest("recovery_result", adUnitIds, "YOUR_ADMOB_RESULT_UNIT_ID"));
        adRequests.add(buildAdRequest("recovery_m_result", null, "YOUR_ADMOB_M_RESULT_UNIT_ID"));
        adRequests.add(buildAdRequest("recovery_f_result", null, "YOUR_ADMOB_F_RESULT_UNIT_ID"));

        ads.loader.AdManager.getInstance().init(context, adRequests);
    }

    /**
     * Pre-loads the first interstitial, then the backup interstitial if the first fails
     */
    public void preloadFirstAds(Activity activity) {
        // Loads one at a time: the backup starts only after the first load fails.
        AdMobInterstitialA.getInstance().preload(new AdFailureCallback() {
            @Override
            public void onFailure() {
                // Runs only after the first interstitial reports a load failure. A failure of this
                // backup ends the chain with no further action.
                AdMobInterstitialB.getInstance().preload(new AdFailureCallback() {
                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
    }

    public void preloadSecondAds(Activity activity) {
        // The Facebook load result gates the AdMob pair. C, with D as its backup, is preloaded
        // only when the Facebook load succeeded, and neither is requested here after a Facebook
        // failure.
        FacebookInterstitialA.getInstance().loadAd(new FacebookInterstitialA.FacebookLoadCallback() {
            @Override
            public void onLoadResult(boolean failure) {
                if(!failure) {
                    AdMobInterstitialC.getInstance().preload(new AdFailureCallback() {
                        @Override
                        public void onFailure() {
                            // Backup for C, started only from C's failure callback.
                            AdMobInterstitialD.getInstance().preload(new AdFailureCallback() {
                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public void preloadThirdAds(Activity activity) {
        AdMobInterstitialE.getInstance().preload(new AdFailureCallback() {
            @Override
            public void onFailure() {
                // Starts only after the extra interstitial fails to load.
                AdMobInterstitialF.getInstance().preload(new AdFailureCallback() {
                    @Override
                    public void onFailure() {

                    }
                });

            }
        });
    }
    
    public void showBannerAd(Context context, FrameLayout adContainer, String key, AdModel adModel, boolean adMuted, AdListener adListener) {
        // Without a container there is nowhere to place the ad, so the request is dropped and
        // adListener is never called.
        if(adContainer == null) return;

        // Each call builds a fresh AdConfig, with key used as the ad unit id and adContainer as
        // the place the loader library fills.
        AdConfig config = new AdConfig(context);
        config.setContainer(adContainer);
        config.setModel(adModel);
        config.setAdUnitId(key);
        config.setMuted(adMuted);
        config.setListener(adListener);

        ads.loader.AdManager.getInstance().loadAdFor(config);
    }
}

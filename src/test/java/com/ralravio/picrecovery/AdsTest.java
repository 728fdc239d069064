/*
 * Drives the app's ad paths under Robolectric: banner loads through ads.loader.AdManager, and the
 * interstitial, full-screen and app-open objects reached through getInstance in aacommon. Each
 * test puts the unit ids allowed to fill into AdFill.units and waits with idle. It then checks
 * what a container holds, which ads report ready and what the listeners heard. The tests rely on
 * getInstance keeping the same state between calls within a test: a preload is followed by a
 * readiness check, then a show.
 */
package com.ralravio.picrecovery;

import static com.ralravio.picrecovery.Screens.idle;
import static com.ralravio.picrecovery.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.ralravio.picrecovery.aacommon.AdCallback;
import com.ralravio.picrecovery.aacommon.AdManager;
import com.ralravio.picrecovery.aacommon.AdMobInterstitialA;
import com.ralravio.picrecovery.aacommon.AdMobInterstitialB;
import com.ralravio.picrecovery.aacommon.AdMobInterstitialC;
import com.ralravio.picrecovery.aacommon.AdMobInterstitialD;
import com.ralravio.picrecovery.aacommon.AdMobInterstitialE;
import com.ralravio.picrecovery.aacommon.AppOpenAdManager;
import com.ralravio.picrecovery.aacommon.FacebookInterstitialA;
import com.ralravio.picrecovery.aarecovery.context.RecoveryOActivity;
import com.ralravio.picturesrecovery.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adstub.AdFill;
import ads.loader.AdConfig;
import ads.loader.AdListener;

/** Job 11: the interstitial and banner chains, with no fill and with the units the test lets fill. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Records listener calls in order as loaded, failed and clicked. JUnit makes a new instance
     * for each test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void noFill() {
        // Without this, a unit added by one test would still fill in the next.
        AdFill.units.clear();
    }

    private AdListener recorder() {
        return new AdListener() {
            @Override
            public void onAdFailed() {
                heard.add("failed");
            }

            @Override
            public void onAdClicked() {
                heard.add("clicked");
            }

            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }
        };
    }

    /**
     * Builds a config around a container that is in no layout, so the assertions see only what the
     * banner chain put there. The key is looked up rather than loaded directly, since the fill
     * tests make other ids fill. The 100 ms idle lets the chain's load steps finish before the
     * container is read.
     */
    private FrameLayout loadBanner(String key) {
        RecoveryOActivity screen = start(RecoveryOActivity.class, new Intent());
        FrameLayout container = new FrameLayout(screen);
        AdConfig config = new AdConfig(screen);
        config.setContainer(container);
        config.setAdUnitId(key);
        config.setListener(recorder());
        ads.loader.AdManager.getInstance().loadAdFor(config);
        idle(100);
        return container;
    }

    @Test
    public void resultScreenBannerFallsThroughItsThreePlacements() {
        // Only this unit can fill, yet the result screen's own banner container must still end up
        // holding exactly one Google AdView.
        AdFill.units.add("YOUR_ADMOB_F_RESULT_UNIT_ID");
        RecoveryOActivity screen = start(RecoveryOActivity.class, new Intent());
        idle(100);
        FrameLayout container = screen.findViewById(R.id.fl_ad_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void bannerTakesThePlacementListFirst() {
        AdFill.units.add("YOUR_FACEBOOK_PLACEMENT_ID");
        AdFill.units.add("YOUR_ADMOB_RESULT_UNIT_ID");
        // Both a placement and the fallback unit can fill. The Audience Network view wins, and
        // heard holds one loaded, so the fallback never reported.
        FrameLayout container = loadBanner("recovery_result");
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void bannerFallsBackToTheFallbackUnit() {
        AdFill.units.add("YOUR_ADMOB_RESULT_UNIT_ID");
        // Only the fallback unit fills, so the placement list fails first, then a Google AdView
        // takes the container with a single loaded report.
        FrameLayout container = loadBanner("recovery_result");
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void bannerFailsOnlyAfterTheFallbackFails() {
        // Nothing fills: the container stays empty, and the listener hears failed exactly once
        // rather than once per failed step.
        FrameLayout container = loadBanner("recovery_result");
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("failed"), heard);
    }

    @Test
    public void showAllInterstitialsTakesTheFirstLoadedInItsOrderAndCallsBackOnce() {
        RecoveryOActivity screen = start(RecoveryOActivity.class, new Intent());
        // C cannot fill, so the first show must skip it and take D, the first ready one in C, D, E
        // order.
        AdFill.units.add("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_D");
        AdFill.units.add("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_E");
        AdMobInterstitialC.getInstance().preload(null);
        AdMobInterstitialD.getInstance().preload(null);
        AdMobInterstitialE.getInstance().preload(null);
        idle(100);
        assertFalse(AdMobInterstitialC.getInstance().isAdReady());
        assertTrue(AdMobInterstitialD.getInstance().isAdReady());

        final List<Boolean> results = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override
            public void onResult(boolean shown) {
                results.add(shown);
            }
        };
        AdManager.getInstance().showAllInterstitials(screen, callback);
        idle(100);
        // One show gives one callback with true; D is used up and E still waits.
        assertEquals(List.of(true), results);
        assertFalse(AdMobInterstitialD.getInstance().isAdReady());
        assertTrue(AdMobInterstitialE.getInstance().isAdReady());

        AdManager.getInstance().showAllInterstitials(screen, callback);
        idle(100);
        // The third call finds nothing ready and answers false at once: the assertion follows with
        // no idle in between.
        AdManager.getInstance().showAllInterstitials(screen, callback);
        assertEquals(List.of(true, true, false), results);
    }

    @Test
    public void backupInterstitialLoadsOnlyWhenTheFirstFails() {
        RecoveryOActivity screen = start(RecoveryOActivity.class, new Intent());
        AdFill.units.add("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_B");
        // A's load fails because only B may fill; B being ready shows that the backup load started
        // from that failure.
        AdManager.getInstance().preloadFirstAds(null);
        idle(100);
        assertFalse(AdMobInterstitialA.getInstance().isAdReady());
        assertTrue(AdMobInterstitialB.getInstance().isAdReady());
        // Showing uses up the ready ad; a null callback is accepted.
        AdManager.getInstance().showInterstitialAd(screen, null);
        idle(100);
        assertFalse(AdMobInterstitialB.getInstance().isAdReady());
    }

    @Test
    public void resultInterstitialsLoadOnlyAfterTheFullScreenAdLoads() {
        RecoveryOActivity screen = start(RecoveryOActivity.class, new Intent());
        AdFill.units.add("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_C");
        // With the full-screen placement unable to fill, C is never loaded even though it could
        // fill.
        AdManager.getInstance().preloadSecondAds(screen);
        idle(100);
        assertFalse(AdMobInterstitialC.getInstance().isAdReady());

        AdFill.units.add("YOUR_FACEBOOK_PLACEMENT_ID_A");
        AdManager.getInstance().preloadSecondAds(screen);
        idle(100);
        assertTrue(FacebookInterstitialA.getInstance().isAdReady());
        assertTrue(AdMobInterstitialC.getInstance().isAdReady());
        AdManager.getInstance().showAllInterstitials(screen, null);
        AdManager.getInstance().showAllInterstitials(screen, null);
        idle(100);
        assertFalse(FacebookInterstitialA.getInstance().isAdReady());
        assertFalse(AdMobInterstitialC.getInstance().isAdReady());
    }

    @Test
    public void fullScreenLoadsWithoutACallbackFailQuietlyAndLetTheNextLoadReport() {
        // With null callbacks the failed loads end silently instead of throwing. The later loads,
        // given callbacks, must each report exactly once.
        AppOpenAdManager.getInstance().loadAd(null);
        FacebookInterstitialA.getInstance().loadAd(null);
        idle(100);
        final List<Boolean> failures = new ArrayList<>();
        AppOpenAdManager.getInstance().loadAd(failures::add);
        FacebookInterstitialA.getInstance().loadAd(failures::add);
        idle(100);
        assertEquals(List.of(true, true), failures);
    }
}

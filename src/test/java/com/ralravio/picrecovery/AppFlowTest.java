/*
 * Walks the app's entry screens under Robolectric: the splash named by the launcher, the tip
 * screen in both modes, home's entries and permission request, and the tip screen that returns
 * after a long stay in the background. Most tests start a screen, act through tap or a view click,
 * wait with idle, and read the intent the screen started with next. The tests expect next to give
 * null when no screen was started. Storage permission is granted only in tests that need the scan
 * path to open.
 */
package com.ralravio.picrecovery;

import static com.ralravio.picrecovery.Screens.idle;
import static com.ralravio.picrecovery.Screens.next;
import static com.ralravio.picrecovery.Screens.start;
import static com.ralravio.picrecovery.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralravio.picrecovery.aacommon.PhotoReContext;
import com.ralravio.picrecovery.aarecovery.context.RecoveryHActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryHUActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryRDActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryScActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoverySeActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoverySpActivity;
import com.ralravio.picturesrecovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Jobs 1, 2, 3 and 10: launch, tip screen, home and the return from background. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants image reading on the shadow application, so the screens' permission checks pass
     * without a prompt.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void launcherShowsSplashThenOpensTipScreen() throws Exception {
        // The manifest's application class must be PhotoReContext, since later tests read its
        // instance.
        assertTrue(app instanceof PhotoReContext);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash class comes from the launch intent rather than being named, so the test
        // follows whatever the manifest declares as the launcher.
        android.app.Activity splash = start(Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), launch);
        // 1 is the platform's portrait orientation constant.
        assertEquals(1, splash.getRequestedOrientation());
        View logo = splash.findViewById(R.id.im_splash_logo);
        assertEquals(View.INVISIBLE, logo.getVisibility());
        // The logo is hidden at first and visible by 4000 ms. Nothing has been started at that
        // point, and the tip screen follows within a further 1200 ms.
        idle(4000);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_wheel).getVisibility());
        assertNull(next(splash));
        idle(1200);
        Intent tip = next(splash);
        assertEquals(RecoveryHUActivity.class.getName(), tip.getComponent().getClassName());
        // Opened from the splash, the tip screen gets back_before false; the default of true makes
        // a missing extra fail the check.
        assertFalse(tip.getBooleanExtra("back_before", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNothingAfterwards() {
        ActivityController<RecoverySpActivity> splash = Robolectric.buildActivity(RecoverySpActivity.class).setup();
        // Back is pressed, then the splash is torn down. Waiting past the 5.2 s that the normal
        // path needs must still start nothing, so the delayed navigation is dropped.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(5200);
        assertNull(next(splash.get()));
    }

    @Test
    public void tipScreenStartCardOpensHome() {
        RecoveryHUActivity tip = start(RecoveryHUActivity.class, new Intent());
        tap(tip, R.string.start);
        idle(200);
        // Without back_before, the start card opens home and finishes the tip screen.
        assertEquals(RecoveryHActivity.class.getName(), next(tip).getComponent().getClassName());
        assertTrue(tip.isFinishing());
    }

    @Test
    public void tipScreenOpenedFromHomeGoesBack() {
        RecoveryHUActivity tip = start(RecoveryHUActivity.class, new Intent().putExtra("back_before", true));
        tap(tip, R.string.start);
        idle(200);
        // With back_before true, the tip screen only finishes, which returns to whatever opened
        // it.
        assertNull(next(tip));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void scanAsksForPermissionAndARefusalToasts() {
        RecoveryHActivity home = start(RecoveryHActivity.class, new Intent());
        tap(home, R.string.scan);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // The result is delivered by hand with request code 0. A denial must show the permission
        // toast and open nothing.
        home.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        assertNull(next(home));

        grantStorage();
        // After the permission is granted, a granted result in the same callback opens the scan
        // screen.
        home.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(RecoveryScActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        grantStorage();
        RecoveryHActivity home = start(RecoveryHActivity.class, new Intent());
        tap(home, R.string.scan);
        assertEquals(RecoveryScActivity.class.getName(), next(home).getComponent().getClassName());
        tap(home, R.string.view_restore_photos);
        idle(100);
        assertEquals(RecoveryRDActivity.class.getName(), next(home).getComponent().getClassName());
        tap(home, R.string.setting);
        idle(100);
        assertEquals(RecoverySeActivity.class.getName(), next(home).getComponent().getClassName());

        Toolbar toolbar = home.findViewById(R.id.title_include);
        assertEquals(home.getString(R.string.app_name), toolbar.getTitle().toString());
        // The help menu item reports itself handled and opens the tip screen in back mode.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_help, 0));
        Intent help = next(home);
        assertEquals(RecoveryHUActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("back_before", false));
    }

    @Test
    public void promotionCardOpensTheStoreListingOrToasts() {
        grantStorage();
        RecoveryHActivity home = start(RecoveryHActivity.class, new Intent());
        View card = home.findViewById(R.id.cv_video_recover_ad);
        assertEquals(View.VISIBLE, card.getVisibility());
        // With no store app, the card only shows a toast. installStore then makes the same click
        // start the market URI.
        card.performClick();
        assertEquals(home.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());

        Screens.installStore();
        card.performClick();
        Intent listing = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.recover.video.deletedvideorecovery"), listing.getData());
    }

    @Test
    public void returnAfterMoreThanTenSecondsOpensTipScreen() throws Exception {
        grantStorage();
        ActivityController<RecoveryHActivity> home = Robolectric.buildActivity(RecoveryHActivity.class).setup();
        home.pause().stop();
        // This is a real 10.1 s sleep, not idle. The next test idles 20 s and expects nothing, so
        // only real elapsed time counts toward the ten-second threshold.
        Thread.sleep(10_100);
        home.start();
        // The pending flag is set as soon as the screen restarts, and cleared once the tip screen
        // has been opened about 700 ms later.
        assertTrue(PhotoReContext.getInstance().isAdShowPending());
        idle(700);
        Intent tip = next(home.get());
        assertEquals(RecoveryHUActivity.class.getName(), tip.getComponent().getClassName());
        assertTrue(tip.getBooleanExtra("back_before", false));
        assertFalse(PhotoReContext.getInstance().isAdShowPending());
    }

    @Test
    public void returnWithinTenSecondsChangesNothing() {
        grantStorage();
        ActivityController<RecoveryHActivity> home = Robolectric.buildActivity(RecoveryHActivity.class).setup();
        home.pause().stop();
        // Idling 20 s while stopped keeps the real gap well under ten seconds, so there is no
        // pending flag and no new screen.
        idle(20_000);
        home.start();
        idle(700);
        assertFalse(PhotoReContext.getInstance().isAdShowPending());
        assertNull(next(home.get()));
    }

    @Test
    public void screensTakeTheDeviceLanguageWhenNoneIsSaved() {
        Locale device = Locale.getDefault();
        // No language is saved in the test app, so the screen must follow the default locale;
        // finally restores the device locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecoveryHUActivity tip = start(RecoveryHUActivity.class, new Intent());
            assertEquals("de", tip.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(device);
        }
    }
}

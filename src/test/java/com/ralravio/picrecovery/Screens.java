/*
 * Helpers that let the screen tests act the way a user and the main looper would under
 * Robolectric. The helpers start screens fully set up, tap views by their shown text, run the
 * paused main looper for set spans, and read the next started Intent. waitFor combines real sleeps
 * with looper idling, so work that a background thread posts back to the main thread gets
 * delivered. photo writes test files with a chosen size and modification time, and installStore
 * registers an activity that resolves market: links.
 */
package com.ralravio.picrecovery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helpers: start, tap and wait the way a user and the main looper do. */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void idle(long millis) {
        // Robolectric's paused main looper runs only when told to; this runs the tasks that are
        // due within the given span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while background work runs for real. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 1000 times, each round sleeping 10 ms of real time and idling 10 ms of
        // looper time, so the wait gives up after roughly ten seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first view, depth first, that matches. */
    private static View find(View view, Predicate<View> match) {
        // Checks the view before its children, so an ancestor that matches wins over its
        // descendants.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // getText returns a CharSequence that may be styled, so contentEquals compares only the
        // characters.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** Taps the first clickable view that shows the string or holds a text that does. */
    public static void tap(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        // The clickable view may be a container such as a card; it matches when any TextView
        // within it shows the text.
        find(activity.getWindow().getDecorView(), v -> v.isClickable() && shows(v, text)).performClick();
    }

    /** The next screen the activity started, past the system's permission prompts. */
    public static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents with no component, such as the system's permission request, are skipped. The
        // method returns null once the queue is empty.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Installs a store app that opens market:// listings. */
    public static void installStore() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Listing");
        // The store needs both an activity and a VIEW filter with a market scheme before a market:
        // Intent will resolve to it.
        shadowOf(packageManager).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(packageManager).addIntentFilterForActivity(store, filter);
    }

    public static File photo(File folder, String name, int size, long modified) throws IOException {
        // Creates any missing parent folders, so tests can name nested paths such as
        // "WhatsApp/Private/Sub".
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                // A non-zero pattern that depends on the name fills the file; only its length
                // matters for the scan's size cut.
                bytes[i] = (byte) (i * 31 + name.length());
            }
            out.write(bytes);
        }
        // The time is in milliseconds since the epoch; the tests use small values to set which
        // file counts as older.
        file.setLastModified(modified);
        return file;
    }
}

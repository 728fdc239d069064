/*
 * Checks the restored-photos grid and the settings screen against files placed under
 * DeletedPhotosRecovery in the app's external files directory. The grid reads that folder and the
 * settings screen shows its path. photo writes files of a given size in bytes into a folder. The
 * grid tests then read the adapter and its first row. The settings test taps rows by their text
 * and inspects the intents they start.
 */
package com.ralravio.picrecovery;

import static com.ralravio.picrecovery.Screens.next;
import static com.ralravio.picrecovery.Screens.photo;
import static com.ralravio.picrecovery.Screens.start;
import static com.ralravio.picrecovery.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.picrecovery.aarecovery.context.RecoveryOActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryRDActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoverySeActivity;
import com.ralravio.picturesrecovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 8 and 9: the restored photos and the settings. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAndSettingsTest {
    /**
     * This is the folder the settings screen reports, so files placed here appear in the grid.
     */
    private final File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
            "DeletedPhotosRecovery");

    @Test
    public void restoredPhotosListsTheImagesAndOpensOneThroughTheFileProvider() throws Exception {
        photo(folder, "a.jpg", 1536, 1000L);
        photo(folder, "b.PNG", 2048, 1000L);
        // The text file must be left out; b.PNG counts, so the extension check ignores case.
        photo(folder, "notes.txt", 100, 1000L);
        RecoveryRDActivity screen = start(RecoveryRDActivity.class, new Intent());
        RecyclerView grid = screen.findViewById(R.id.rv_restored_photos);
        assertEquals(2, grid.getAdapter().getItemCount());
        String first = ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_photo_size)).getText().toString();
        // Row order is not fixed: 1536 bytes shows as 1.5 over KB and 2048 as 2 over KB, and
        // either may come first.
        assertTrue(first.equals("1.5\nKB") || first.equals("2\nKB"));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ralravio.picturesrecovery.fileProvider", uri.getAuthority());
        // The opened file must be the one whose size the first row showed.
        assertTrue(uri.getPath().endsWith(first.startsWith("1.5") ? "/a.jpg" : "/b.PNG"));
        // The read grant lets the receiving app open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void recoveryFolderWithoutImagesOpensResultScreen() throws Exception {
        photo(folder, "notes.txt", 100, 1000L);
        RecoveryRDActivity screen = start(RecoveryRDActivity.class, new Intent());
        // With no image in the folder, the grid screen hands over to the result screen with the
        // no-image message and finishes.
        Intent result = next(screen);
        assertEquals(RecoveryOActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(screen.getString(R.string.no_image_found), result.getStringExtra("normal_info"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsShowsVersionAndFolderAndActsOnItsRows() {
        RecoverySeActivity settings = start(RecoverySeActivity.class, new Intent());
        assertEquals("V 1.0.30", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // The path uses the app's own external files directory and ends with a slash.
        assertEquals(settings.getExternalFilesDir(null).getAbsolutePath() + "/DeletedPhotosRecovery/",
                ((TextView) settings.findViewById(R.id.tv_restored_dir)).getText().toString());

        tap(settings, R.string.rate_us);
        assertEquals(settings.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
        Screens.installStore();
        tap(settings, R.string.rate_us);
        Intent listing = shadowOf(settings).getNextStartedActivity();
        // Once a store is installed, the rating row targets the store package directly.
        assertEquals("com.android.vending", listing.getPackage());
        assertEquals(Uri.parse("market://details?id=com.ralravio.picturesrecovery"), listing.getData());

        tap(settings, R.string.privacy_policy);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }
}

/*
 * Exercises the restore screen on files in DCIM, grouped as a RecoveredFileGroup and passed as the
 * normal_info extra. Tile clicks toggle selection, and the label shows the count and total size of
 * chosen files that still exist. Restore copies them into DeletedPhotosRecovery and opens the
 * result screen with a message. waitFor is used there instead of a fixed idle. The file also
 * covers FileUtils copying and size formatting, and the result screen's rating prompt.
 */
package com.ralravio.picrecovery;

import static com.ralravio.picrecovery.Screens.idle;
import static com.ralravio.picrecovery.Screens.next;
import static com.ralravio.picrecovery.Screens.photo;
import static com.ralravio.picrecovery.Screens.start;
import static com.ralravio.picrecovery.Screens.tap;
import static com.ralravio.picrecovery.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.picrecovery.aacommon.FileUtils;
import com.ralravio.picrecovery.aacommon.RecoveredFileGroup;
import com.ralravio.picrecovery.aarecovery.context.RecoveryOActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryRActivity;
import com.ralravio.picturesrecovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 6 and 7: select and restore, the result screen and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /**
     * Source photos sit in DCIM on external storage, apart from the recovery folder.
     */
    private final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM");

    /**
     * The tests treat the order of files given here as the grid order when they click positions.
     */
    private RecoveryRActivity openGroup(File... files) {
        Intent intent = new Intent().putExtra("normal_info",
                new RecoveredFileGroup("DCIM", new ArrayList<>(Arrays.asList(files))));
        return start(RecoveryRActivity.class, intent);
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only for a laid-out position, so position
     * must be on screen.
     */
    private static View tile(RecoveryRActivity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.rv_result);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(RecoveryRActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_delete_size)).getText().toString();
    }

    private static File recoveryFolder(RecoveryRActivity screen) {
        return new File(screen.getExternalFilesDir(null), "DeletedPhotosRecovery");
    }

    @Test
    public void chosenPhotosAreRestoredIntoTheRecoveryFolder() throws Exception {
        File a = photo(camera, "a.jpg", 20_480, 1000L);
        File b = photo(camera, "b.png", 30_720, 2000L);
        File c = photo(camera, "c.jpg", 40_960, 3000L);
        RecoveryRActivity screen = openGroup(a, b, c);
        assertEquals("(0 File(s), 0 Byte(s))", label(screen));

        tile(screen, 0).performClick();
        tile(screen, 2).performClick();
        // 20 480 + 40 960 = 61 440 bytes = 60 KB for a and c.
        assertEquals("(2 File(s), 60 KB)", label(screen));
        ImageView icon = tile(screen, 0).findViewById(R.id.im_photo_select);
        assertEquals(R.drawable.ic_photo_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tile(screen, 2).performClick();
        tile(screen, 1).performClick();
        // Clicking c again deselects it, and b is added: 20 480 + 30 720 = 51 200 bytes = 50 KB.
        // This also shows that tiles 0 and 1 are a and b.
        assertEquals("(2 File(s), 50 KB)", label(screen));
        assertEquals(R.drawable.ic_photo_select,
                shadowOf(((ImageView) tile(screen, 2).findViewById(R.id.im_photo_select)).getDrawable()).getCreatedFromResId());

        tap(screen, R.string.restore_photo);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = next(screen);
        assertEquals(RecoveryOActivity.class.getName(), result.getComponent().getClassName());
        File folder = recoveryFolder(screen);
        assertEquals("2 File Restored to\n" + screen.getExternalFilesDir(null).getAbsolutePath()
                + "/DeletedPhotosRecovery/", result.getStringExtra("normal_info"));
        // File names are kept, and only the two chosen files are copied.
        String[] restored = folder.list();
        Arrays.sort(restored);
        assertArrayEquals(new String[]{"a.jpg", "b.png"}, restored);
        // The copy is byte for byte.
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(folder, "b.png").toPath()));
        // A restore clears the selection.
        assertEquals("(0 File(s), 0 Byte(s))", label(screen));
    }

    @Test
    public void restoreWithNothingChosenToastsAndCopiesNothing() throws Exception {
        RecoveryRActivity screen = openGroup(photo(camera, "a.jpg", 20_000, 1000L));
        tap(screen, R.string.restore_photo);
        // Half a second passes with nothing started, and the recovery folder is never even
        // created.
        idle(500);
        assertEquals(screen.getString(R.string.select_items), ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
        assertFalse(recoveryFolder(screen).exists());
    }

    @Test
    public void labelAndRestoreCountOnlyChosenFilesThatStillExist() throws Exception {
        File a = photo(camera, "a.jpg", 2048, 1000L);
        File b = photo(camera, "b.jpg", 4096, 2000L);
        File c = photo(camera, "c.jpg", 1000, 3000L);
        RecoveryRActivity screen = openGroup(a, b, c);
        tile(screen, 0).performClick();
        tile(screen, 1).performClick();
        // b is deleted after being chosen. The label, computed again on c's click, drops it: 2 048
        // + 1 000 = 3 048 bytes, divided by 1 024 = 2.98 KB, without b's 4 096.
        assertTrue(b.delete());
        tile(screen, 2).performClick();
        assertEquals("(2 File(s), 2.98 KB)", label(screen));
        tap(screen, R.string.restore_photo);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The restore count is also 2, so the missing file is skipped rather than counted as
        // restored.
        assertTrue(next(screen).getStringExtra("normal_info").startsWith("2 File Restored to\n"));
    }

    @Test
    public void copyFileRefusesDirectoriesAndExistingTargetsAndOverwritesWhenAsked() throws Exception {
        File src = photo(camera, "a.jpg", 100, 1000L);
        File dst = photo(camera, "b.jpg", 5, 1000L);
        // A directory as source or target is an argument error. An existing target without
        // overwrite is a state error. A target whose parent folders are missing raises an
        // IOException, so parents are not created.
        assertThrows(IllegalArgumentException.class, () -> FileUtils.copyFile(camera, dst, true));
        assertThrows(IllegalArgumentException.class, () -> FileUtils.copyFile(src, camera, true));
        assertThrows(IllegalStateException.class, () -> FileUtils.copyFile(src, dst, false));
        assertThrows(IOException.class, () -> FileUtils.copyFile(src, new File(camera, "x/y/z.jpg"), false));
        // With overwrite on, the 5-byte target is replaced by the 100-byte source and true comes
        // back.
        assertTrue(FileUtils.copyFile(src, dst, true));
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void formatSizeUsesBinaryUnits() {
        // Below 1024 the count stays in bytes with a grouping separator. Above that, each unit is
        // a power of 1024, shown with at most two decimals and no trailing zeros: 2 415 919 104 /
        // 1024³ = 2.25 GB, and 3 << 40 = 3 TB.
        assertEquals("1,023 Byte(s)", FileUtils.formatSize(1023));
        assertEquals("1.5 KB", FileUtils.formatSize(1536));
        assertEquals("1 MB", FileUtils.formatSize(1024 * 1024));
        assertEquals("2.25 GB", FileUtils.formatSize(2_415_919_104L));
        assertEquals("3 TB", FileUtils.formatSize(3L << 40));
        // The multiline form puts a line break between number and unit instead of a space.
        assertEquals("1.5\nKB", FileUtils.formatSizeMultiline(1536));
    }

    @Test
    public void resultScreenShowsItsMessageThenThePromptUntilTwoDismissals() {
        // Three visits test the prompt's limit: the first two show it, with the card hidden while
        // it is up, and each visit dismisses it with the negative button.
        for (int visit = 0; visit < 3; visit++) {
            RecoveryOActivity result = start(RecoveryOActivity.class, new Intent().putExtra("normal_info", "2 File Restored"));
            assertEquals("2 File Restored", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
            View card = result.findViewById(R.id.cv_ad_container);
            idle(2000);
            // The result list is visible after 2 s on every visit, whether or not the prompt
            // shows.
            assertEquals(View.VISIBLE, result.findViewById(R.id.lv_result).getVisibility());
            Dialog prompt = ShadowDialog.getLatestDialog();
            if (visit < 2) {
                assertTrue(prompt.isShowing());
                assertEquals(View.GONE, card.getVisibility());
                ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                idle(100);
            } else {
                // By the third visit, two negative answers have ended the prompt; the card is
                // visible either way.
                assertTrue(prompt == null || !prompt.isShowing());
            }
            assertEquals(View.VISIBLE, card.getVisibility());
            // Resetting stops the next visit's getLatestDialog from returning this visit's dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void ratingOkOpensTheStoreListingAndEndsThePrompt() {
        // A store is installed first so the positive button can start the listing.
        Screens.installStore();
        RecoveryOActivity result = start(RecoveryOActivity.class, new Intent());
        idle(2000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Uri.parse("market://details?id=com.ralravio.picturesrecovery"),
                shadowOf(result).getNextStartedActivity().getData());
        ShadowDialog.reset();
        start(RecoveryOActivity.class, new Intent());
        idle(2000);
        // After one positive answer, the next visit shows no prompt at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

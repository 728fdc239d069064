/*
 * Exercises the photo scan both through PhotoScanner directly and through the scan and folders
 * screens, using files that Screens.photo writes into Robolectric's external storage. Each test
 * sets its own sizes and modification times, so the scanner's size cut, extension rules, folder
 * grouping and ordering can be asserted exactly. The scanner reports from a background thread
 * through a ScanProgressListener; scan() bridges this to the test thread by polling a finished
 * flag with waitFor while the main looper idles. Screens are started one at a time, and the Intent
 * each one fires is read back with next.
 */
package com.ralravio.picrecovery;

import static com.ralravio.picrecovery.Screens.next;
import static com.ralravio.picrecovery.Screens.photo;
import static com.ralravio.picrecovery.Screens.start;
import static com.ralravio.picrecovery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.picrecovery.aacommon.PhotoScanner;
import com.ralravio.picrecovery.aacommon.RecoveredFileGroup;
import com.ralravio.picrecovery.aarecovery.context.RecoveryFActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryOActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryRActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryScActivity;
import com.ralravio.picturesrecovery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.recovery.photo.ui.listener.ScanProgressListener;

/** Jobs 4 and 5: the scan and the folders screen, and the rules the scan rests on. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final File storage = Environment.getExternalStorageDirectory();
    private final PhotoScanner scanner = PhotoScanner.getInstance();

    @Before
    public void freshScanner() {
        // Resets the scanner before each test so earlier results do not leak in;
        // resultsAreKeptUntilACancelRescans shows that the scanner otherwise keeps what it found.
        scanner.clearAll();
    }

    /** Runs a scan to its end and returns the names it reported. */
    private List<String> scan() throws InterruptedException {
        final List<String> found = new ArrayList<>();
        // A one-element array gives the anonymous listener and the waitFor lambda a flag they can
        // both change and read.
        final boolean[] finished = {false};
        scanner.scanFiles(new ScanProgressListener() {
            @Override
            public void onProgress(String filePath) {
                // onProgress may run off the test thread, so additions to the list are
                // synchronized.
                synchronized (found) {
                    found.add(filePath);
                }
            }

            @Override
            public void onScanFinished() {
                finished[0] = true;
            }
        });
        waitFor(() -> finished[0]);
        return found;
    }

    @Test
    public void scanCountsPhotosAndFoldersScreenListsTheirGroups() throws Exception {
        // 20 000, 30 000 and 40 000 bytes are all over the 10 240-byte cut, so all three count:
        // two files in DCIM and one in Pictures.
        photo(new File(storage, "DCIM"), "a.jpg", 20_000, 1_000_000L);
        photo(new File(storage, "DCIM"), "b.png", 30_000, 2_000_000L);
        photo(new File(storage, "Pictures"), "c.jpeg", 40_000, 3_000_000L);

        RecoveryScActivity scan = start(RecoveryScActivity.class, new Intent());
        waitFor(() -> scan.findViewById(R.id.lv_scan_result).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) scan.findViewById(R.id.tv_result_num)).getText().toString());
        // No test here adds a unit to AdFill, so every ad load answers no fill and the ad
        // container is expected to stay hidden.
        assertEquals(View.GONE, scan.findViewById(R.id.cv_ad_container).getVisibility());
        scan.findViewById(R.id.cv_show_photos).performClick();
        // Lets 100 ms of main-looper time pass so any work the click posted has run before next
        // reads the started Intent.
        Screens.idle(100);
        assertEquals(RecoveryFActivity.class.getName(), next(scan).getComponent().getClassName());

        // Robolectric does not start the next screen, so the folders screen is built directly and
        // reads its groups from the scanner.
        RecoveryFActivity folders = start(RecoveryFActivity.class, new Intent());
        RecyclerView grid = folders.findViewById(R.id.rv_recovery);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 0 is DCIM with a.jpg and b.png; position 1 is Pictures with c.jpeg.
        assertEquals("2", countOf(grid, 0));
        assertEquals("1", countOf(grid, 1));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = next(folders);
        assertEquals(RecoveryRActivity.class.getName(), open.getComponent().getClassName());
        // The group travels to the next screen as a Serializable extra under "normal_info".
        RecoveredFileGroup group = (RecoveredFileGroup) open.getSerializableExtra("normal_info");
        assertEquals("Pictures", group.getName());
        assertEquals("c.jpeg", group.getFiles().get(0).getName());
    }

    private static String countOf(RecyclerView grid, int position) {
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_photo_count)).getText().toString();
    }

    @Test
    public void emptyScanOpensResultScreen() throws Exception {
        // 9 000 bytes is under the 10 240-byte cut, so the scan counts nothing.
        photo(new File(storage, "DCIM"), "small.jpg", 9_000, 1000L);
        RecoveryScActivity scan = start(RecoveryScActivity.class, new Intent());
        waitFor(() -> scan.findViewById(R.id.lv_scan_result).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) scan.findViewById(R.id.tv_result_num)).getText().toString());
        RecoveryFActivity folders = start(RecoveryFActivity.class, new Intent());
        // With no groups, the folders screen is expected to open the result screen with the
        // no_image_found text and then finish itself.
        Intent result = next(folders);
        assertEquals(RecoveryOActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(folders.getString(R.string.no_image_found), result.getStringExtra("normal_info"));
        assertTrue(folders.isFinishing());
    }

    @Test
    public void photoExtensionsInAnyCaseOverTenKilobytesCount() throws Exception {
        File dir = new File(storage, "Mixed");
        // 10 240 bytes, which is 10 × 1024, is excluded while 10 241 is kept, so a file must be
        // strictly larger than 10 KiB.
        photo(dir, "exact.jpg", 10_240, 1000L);
        photo(dir, "over.jpg", 10_241, 1000L);
        photo(dir, "upper.JPG", 20_000, 1000L);
        photo(dir, "anim.gif", 20_000, 1000L);
        photo(dir, "doc.jpg.txt", 20_000, 1000L);
        photo(dir, "pic.png", 20_000, 1000L);
        photo(dir, "pic.jpeg", 20_000, 1000L);
        List<String> found = scan();
        // Callbacks come in file-system order, so the names are sorted into natural String order
        // before they are compared.
        found.sort(null);
        assertEquals(List.of("over.jpg", "pic.jpeg", "pic.png", "upper.JPG"), found);
    }

    @Test
    public void hiddenAndNomediaFoldersAreScannedToo() throws Exception {
        // A hidden folder and a folder holding a .nomedia marker are both still scanned. The
        // 0-byte .nomedia file is itself not reported.
        photo(new File(storage, ".thumbnails"), "t.jpg", 20_000, 1000L);
        File quiet = new File(storage, "WhatsApp/Private");
        photo(quiet, ".nomedia", 0, 1000L);
        photo(new File(quiet, "Sub"), "s.jpg", 20_000, 1000L);
        List<String> found = scan();
        found.sort(null);
        assertEquals(List.of("s.jpg", "t.jpg"), found);
    }

    @Test
    public void groupsByParentFolderNameOldestFirst() throws Exception {
        // Both parent folders are named Camera, so their files are expected to merge into a single
        // group, with old.jpg (1 000 000 ms) ahead of new.jpg (9 000 000 ms).
        photo(new File(storage, "A/Camera"), "new.jpg", 20_000, 9_000_000L);
        photo(new File(storage, "B/Camera"), "old.jpg", 20_000, 1_000_000L);
        photo(new File(storage, "Screens"), "mid.jpg", 20_000, 5_000_000L);
        scan();
        List<RecoveredFileGroup> groups = scanner.getFolderGroups();
        assertEquals(2, groups.size());
        assertEquals("Camera", groups.get(0).getName());
        assertEquals("old.jpg", groups.get(0).getFiles().get(0).getName());
        assertEquals("new.jpg", groups.get(0).getFiles().get(1).getName());
        assertEquals("Screens", groups.get(1).getName());
    }

    @Test
    public void resultsAreKeptUntilACancelRescans() throws Exception {
        photo(new File(storage, "DCIM"), "a.jpg", 20_000, 1000L);
        assertEquals(1, scan().size());
        photo(new File(storage, "DCIM"), "b.jpg", 20_000, 2000L);
        // A second scan reports none of the new files, and the group keeps only a.jpg.
        assertEquals(0, scan().size());
        assertEquals(1, scanner.getFolderGroups().get(0).getFiles().size());

        RecoveryScActivity scan = start(RecoveryScActivity.class, new Intent());
        // Pressing back on the scan screen is the cancel; the scan after it is expected to report
        // both files.
        scan.onBackPressed();
        assertEquals(2, scan().size());
        assertEquals(2, scanner.getFolderGroups().get(0).getFiles().size());
    }
}

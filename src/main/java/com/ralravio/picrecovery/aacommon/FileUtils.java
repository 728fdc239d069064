/*
 * Static file and device helpers for the photo recovery screens: readable sizes, copying recovered
 * images with a media scan, finding storage roots, and opening files, apps and store pages through
 * intents. restoreFiles is the main flow. On a background thread it copies each chosen file
 * through copyFileAndScan, which calls copyFile and copyStream. Back on the main thread it shows
 * the result screen and refreshes the calling activity. getStoragePaths merges
 * getRemovableStoragePath and getSecondaryStoragePaths with the platform storage directories to
 * build the root list that PhotoScanner walks.
 */
package com.ralravio.picrecovery.aacommon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.ralravio.picrecovery.aarecovery.context.RecoveryOActivity;
import com.ralravio.picrecovery.aarecovery.context.RecoveryRActivity;
import com.ralravio.picturesrecovery.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Pattern;

public class FileUtils {
    /**
     * Picks the largest binary unit not above the value and divides by it, keeping at most two
     * decimals. For example, 1536 gives 1.5 KB and 5368709120 gives 5 GB. DecimalFormat follows
     * the default locale, so grouping and decimal separators can vary.
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat();

        format.setMaximumFractionDigits(2);
        double doubleSize = (double) size;

        String sizeFormat = "";

        if(doubleSize < 1024){
            // set size in bytes
            try{
                sizeFormat = format.format(size) + " Byte(s)";
            }
            catch (Exception e){
                sizeFormat = size + " Byte(s)";
            }
        }
        else if(doubleSize < (1024 * 1024)){
            // set in kb
            sizeFormat = format.format(doubleSize / 1024L) + " KB";
        }
        else if(doubleSize < (1024 * 1024 * 1024)){
            // set in mb
            sizeFormat = format.format(doubleSize / (1024L * 1024L)) + " MB";
        }
        else if(doubleSize < (1024L * 1024L * 1024L * 1024L)){
            // set in gb
            sizeFormat = format.format(doubleSize / (1024L * 1024L * 1024L)) + " GB";
        }
        else{
            // set in tb
            sizeFormat = format.format(doubleSize / (1024L * 1024L * 1024L * 1024L)) + " TB";
        }

        return sizeFormat;
    }

    /**
     * Uses the same thresholds and rounding as formatSize but puts the unit on its own line after
     * a newline, so 1536 gives 1.5, a line break, then KB.
     */
    public static String formatSizeMultiline(long size) {
        DecimalFormat format = new DecimalFormat();

        format.setMaximumFractionDigits(2);
        double doubleSize = (double) size;

        String sizeFormat = "";

        if(doubleSize < 1024){
            // set size in bytes
            try{
                sizeFormat = format.format(size) + "\nB(s)";
            }
            catch (Exception e){
                sizeFormat = size + "\nB(s)";
            }
        }
        else if(doubleSize < (1024 * 1024)){
            // set in kb
            sizeFormat = format.format(doubleSize / 1024L) + "\nKB";
        }
        else if(doubleSize < (1024 * 1024 * 1024)){
            // set in mb
            sizeFormat = format.format(doubleSize / (1024L * 1024L)) + "\nMB";
        }
        else if(doubleSize < (1024L * 1024L * 1024L * 1024L)){
            // set in gb
            sizeFormat = format.format(doubleSize / (1024L * 1024L * 1024L)) + "\nGB";
        }
        else{
            // set in tb
            sizeFormat = format.format(doubleSize / (1024L * 1024L * 1024L * 1024L)) + "\nTB";
        }

        return sizeFormat;
    }

    /**
     * Returns the copyFile result. A media scan of dst is requested only on success, so media
     * indexes pick up the new file. Every exception from copyFile, including its argument and
     * state checks, becomes false.
     */
    public static boolean copyFileAndScan(final Context context, File src,
                                     File dst, final boolean overwrite) {
        try {
            boolean success = copyFile(src, dst, overwrite);
            if(success) {
                MediaScannerConnection.scanFile(context, new String[]{dst.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        }
                );
            }
            return success;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * When overwrite is true, an existing destination is overwritten. The result is false if the
     * stream copy fails.
     */
    public static boolean copyFile(final File srcFile, final File destFile,
                               boolean overwrite) throws Exception {

        // These checks run before any stream is opened, so a rejected call leaves the destination
        // untouched.
        if (srcFile.isDirectory())
            throw new IllegalArgumentException("Source location is directory");
        if (destFile.isDirectory())
            throw new IllegalArgumentException("Destination location is directory");
        if (!srcFile.canRead())
            throw new IllegalArgumentException("Can't read source recovery");
        // With overwrite false, an existing target is an error rather than being
        // overwritten.
        if (destFile.exists() && !overwrite)
            throw new IllegalStateException("File " + destFile.getName() + " Already Exists");

        // An existing destination can only get here with overwrite true. It is truncated and
        // rewritten in place, which skips the folder and file creation below.
        if(destFile.exists()){

            FileInputStream inputStream = new FileInputStream(srcFile);
            FileOutputStream outputStream = new FileOutputStream(destFile, false);

            return copyStream(inputStream, outputStream);
        }

        // mkdir creates only the immediate parent folder, so a destination whose grandparent
        // folder is also missing fails with this IOException.
        File destPathFolder = new File(destFile.getParent());
        if (!destPathFolder.exists() && !destPathFolder.mkdir())
            throw new IOException("Directory doesn't exists");
        if (!destFile.createNewFile())
            throw new IOException("Failed to create new recovery");

        FileInputStream inputStream = new FileInputStream(srcFile);
        FileOutputStream outputStream = new FileOutputStream(destFile, false);

        return copyStream(inputStream, outputStream);
    }

    /**
     * The result holds the removable volume first, then the data directory, then primary external
     * storage, then the secondary mounts. Duplicates are skipped by string equality, and the
     * method returns null rather than an empty list when nothing was found.
     */
    public static ArrayList<String> getStoragePaths(Context context) {

        ArrayList<String> pathList = new ArrayList<>();

        String removableStorage = FileUtils.getRemovableStoragePath(context);
        ArrayList<String> secondaryStorage = FileUtils.getSecondaryStoragePaths();
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        String storagePath = Environment.getDataDirectory().getAbsolutePath();



        if (removableStorage != null)
            pathList.add(removableStorage);
        if (storagePath != null && !pathList.contains(storagePath))
            pathList.add(storagePath);
        if (sdcardPath != null && !pathList.contains(sdcardPath))
            pathList.add(sdcardPath);
        if (secondaryStorage != null)
        {
            for(int ssCount = 0; ssCount < secondaryStorage.size(); ssCount++)
            {
                String sPath = secondaryStorage.get(ssCount);
                if(!pathList.contains(sPath))
                    pathList.add(sPath);
            }

        }
        if(pathList.isEmpty()) return null;
        return pathList;
    }

    /**
     * Reads the vold.fstab mount table and takes the third space-separated field of each dev_mount
     * or fuse_mount line as a mount point; for example, the line dev_mount sdcard /mnt/sdcard auto
     * gives /mnt/sdcard. Any error, including a missing file or a line with too few fields, yields
     * null. Finding no mounts also yields null.
     */
    public static ArrayList<String> getSecondaryStoragePaths() {
        File fstab = new File("/system/etc/vold.fstab");
        FileInputStream reader = null;
        Scanner scanner;
        // The set removes repeated mount points, which also leaves the order of the returned list
        // unspecified.
        HashSet<String> out = new HashSet<>();
        try {

            reader = new FileInputStream(fstab);
            scanner = new Scanner(reader);

            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    String[] lineElements = line.replace("\t", " ").split(" ");
                    out.add(lineElements[2]);
                }
            }

            scanner.close();
            reader.close();

            // The primary external storage is dropped unless it is removable; getStoragePaths adds
            // that path separately in any case.
            if (!Environment.isExternalStorageRemovable()) {
                out.remove(Environment.getExternalStorageDirectory().getPath());
            }

            ArrayList<String> paths = new ArrayList<>();
            for (String path : out) {
                paths.add(path);
            }

            if (paths.isEmpty()) {
                return null;
            }

            return paths;
        } catch (Throwable err) {
            return null;
        }
    }

    /**
     * Returns the width in pixels of the default display, as reported by WindowManager.
     */
    public static int getScreenWidth(Context context) {
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Returns the path of the first volume whose isRemovable reports true. It returns null when no
     * volume is removable or when reflection fails, and failures are logged through AppLogger.
     */
    public static String getRemovableStoragePath(Context context) {
        final StorageManager sm = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumeList is hidden API, so it is reached by reflection
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Object[] volumeList = (Object[]) getVolumeList.invoke(sm);
            int length = Array.getLength(volumeList);
            for (int i = 0; i < length; i++) {
                Object volumePath = Array.get(volumeList, i);
                String volumePathString = (String) volumePath.getClass()
                        .getDeclaredMethod("getPath").invoke(volumePath);
                boolean removable = (Boolean) volumePath.getClass()
                        .getDeclaredMethod("isRemovable").invoke(volumePath);
                if (removable) {
                    return volumePathString;
                }

            }
        } catch (final Throwable e) {
            final String errorMsg = Log.getStackTraceString(e);
            AppLogger.log(errorMsg);
        }
        return null;
    }

    /**
     * An app counts as installed only if it has a launch intent, so an installed package without a
     * launcher activity reports false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            isInstalled = false;
        } else {
            isInstalled = true;
        }
        return isInstalled;
    }

    /**
     * Extensions match in any case, as cameras often write them in upper case.
     */
    public static boolean isImageFile(String filePath) {
        // The lower-cased suffix check does the filtering, and the pattern test then runs on the
        // original path with case ignored.
        String lowerPath = filePath.toLowerCase();
        if((lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")))
        {
            if(Pattern.compile("(.*)((\\.(jpg||jpeg||png))$)", Pattern.CASE_INSENSITIVE).matcher(filePath).matches() )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Before Android N, the file opens directly from a file Uri, with a MIME type taken from the
     * extension or the wildcard type when the extension is unknown. From N on, a FileProvider
     * content Uri with read permission is sent through a chooser. Any failure is logged instead of
     * thrown.
     */
    public static void openFile(Context context, File file) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                MimeTypeMap map = MimeTypeMap.getSingleton();
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String type = map.hasExtension(ext) ? map.getMimeTypeFromExtension(ext) : "*/*";
                intent.setDataAndType(uri, type);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getUriForFile throws when the authority or the file location is not configured
                // for the provider, and that exception lands in the catch below.
                Uri uri = FileProvider.getUriForFile(PhotoReContext.getAppContext(), "com.ralravio.picturesrecovery.fileProvider", file);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setData(uri);
                } else {
                    intent.setData(Uri.fromFile(file));
                }
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, "Complete action using");
                context.startActivity(chooser);
            }
        }
        catch (Exception e){
            AppLogger.logStatus("RecoveryPhoto item clicked: " + e.getLocalizedMessage());
        }
    }

    /**
     * Opens the app when it has a launch intent, otherwise its store page.
     */
    public static void openApp(Context context, String packageName) {
        if(isAppInstalled(context, packageName)){
            launchApp(context, packageName);
        }
        else{
            openPlayStorePage(context, packageName);
        }
    }

    /**
     * Targets the Play Store package explicitly. When no activity resolves, a toast is shown
     * instead of calling startActivity, so devices without the store do not throw.
     */
    public static void openPlayStoreApp(Context context) {
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        playIntent.setPackage("com.android.vending");
        playIntent.setData(Uri.parse("market://details?id=com.ralravio.picturesrecovery"));
        if (playIntent.resolveActivity(context.getPackageManager()) != null)
        {
            context.startActivity(playIntent);
        }else
        {
            ToastUtils.showToast(R.string.google_play_not_found);
        }
    }

    /**
     * Any exception from starting the launch intent falls back to the package's store page.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        }
        catch (Exception e){
            openPlayStorePage(context, packageName);
        }
    }

    /**
     * Works like openPlayStoreApp but for any package name.
     */
    public static void openPlayStorePage(Context context, String packageName) {
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        playIntent.setPackage("com.android.vending");
        playIntent.setData(Uri.parse("market://details?id=" + packageName));
        if (playIntent.resolveActivity(context.getPackageManager()) != null)
        {
            context.startActivity(playIntent);
        }else
        {
            ToastUtils.showToast(R.string.google_play_not_found);
        }
    }

    /**
     * Opens the result screen with restoreInfo as the normal_info extra.
     */
    public static void showResultScreen(Context context, String restoreInfo) {
        Intent intent = new Intent(context, RecoveryOActivity.class);
        intent.putExtra("normal_info", restoreInfo);
        context.startActivity(intent);
    }

    /**
     * Runs on the thread-pool executor rather than the default serial one, so it does not queue
     * behind other AsyncTasks. restoredFiles belongs to this task and is read only in
     * onPostExecute, after the copy loop has ended.
     */
    public static void restoreFiles(final RecoveryRActivity activity, final ArrayList<File> filesToRestore) {
        new AsyncTask<Void, Void, Void>(){
            private final ArrayList<File> restoredFiles = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                // From Android R on, files go to the app-specific external directory instead of
                // the shared storage root. showRestoreResult repeats this choice so that the
                // reported path matches.
                File sdCard = Environment.getExternalStorageDirectory();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sdCard = activity.getExternalFilesDir(null);
                }
                File recoveryFolder = new File(sdCard, RecoveryPaths.recoveryFolder);
                if(!recoveryFolder.exists()){
                    recoveryFolder.mkdirs();
                }
                // The first exception stops the remaining copies. copyFileAndScan returns false
                // rather than throwing, so a failed copy is only left out of restoredFiles.
                try {
                    for(File restoreFile : filesToRestore)
 {
                        // RecoveryPaths.recoveryFolder starts and ends with a slash, so the name
                        // is appended directly; photo.jpg becomes the root followed by
                        // /DeletedPhotosRecovery/photo.jpg.
                        File destFile = new File(sdCard, RecoveryPaths.recoveryFolder + restoreFile.getName());
                        if(destFile.exists()){
                            // Deleting first means copyFile creates the file anew instead of
                            // truncating it.
                            destFile.delete();
                        }
                        if (FileUtils.copyFileAndScan(activity, restoreFile,
                                destFile, true)) {
                            restoredFiles.add(restoreFile);
                        }
                    }
                }
                catch (Exception e){

                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.showProgress();
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                showRestoreResult(activity, restoredFiles);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Runs on the main thread from onPostExecute. It hides the progress shown in onPreExecute
     * before opening the result screen, then asks the activity to refresh its list.
     */
    private static void showRestoreResult( final RecoveryRActivity activity,
                                          ArrayList<File> restoredFiles) {
        activity.dismissProgress();

        File sdCard = Environment.getExternalStorageDirectory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sdCard = activity.getExternalFilesDir(null);
        }

        // The count is of copies that succeeded.
        showResultScreen(activity, restoredFiles.size() + " File Restored to\n" + sdCard.getAbsolutePath() + RecoveryPaths.recoveryFolder);

        activity.refreshAdapter();

    }

    /**
     * Closes a stream while tolerating null and swallowing any exception, so cleanup cannot
     * replace the copy result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Copies in 8128-byte chunks until read reports the end of the stream, and closes both streams
     * in finally in every case. It returns true only when the whole copy finished, and an
     * IOException yields false. A null stream instead throws the IllegalStateException from
     * requireNonNull to the caller after cleanup.
     */
    public static boolean copyStream(FileInputStream in, FileOutputStream out) {
        boolean blnSuccess = false;
        try {
            requireNonNull(in);
            requireNonNull(out);

            byte[] buffer = new byte[8128];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            blnSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return blnSuccess;
    }

    /**
     * Returns obj unchanged; for null it throws IllegalStateException instead of
     * NullPointerException.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new IllegalStateException("Object value is null");
        return obj;
    }
}

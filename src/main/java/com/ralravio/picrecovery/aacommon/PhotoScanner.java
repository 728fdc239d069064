/*
 * Walks the storage roots from FileUtils.getStoragePaths on a background AsyncTask and collects
 * JPEG and PNG files larger than 10 KB. It then sorts them oldest first and groups them by parent
 * folder name into RecoveredFileGroup lists. Results live in one shared instance and are reused:
 * while earlier results exist, scanFiles reports completion through the listener at once. Only a
 * cancel followed by another scanFiles clears the results and scans again. The scan thread fills
 * foundFiles and folderGroups, which the UI reads through getFolderGroups after onScanFinished.
 */
package com.ralravio.picrecovery.aacommon;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.recovery.photo.ui.listener.ScanProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class PhotoScanner {

    private ArrayList<File> foundFiles;
    private ArrayList<RecoveredFileGroup> folderGroups;
    private ArrayList<String> folderNames;

    /**
     * Written from the UI thread and read by the scan thread, so it is volatile and a cancel is
     * seen at the next file.
     */
    private volatile boolean cancelled = false;

    private PhotoScanner(){
        foundFiles = new ArrayList<>();
        folderGroups = new ArrayList<>();
        folderNames = new ArrayList<>();
    }

    public static PhotoScanner getInstance() {
        return PhotoScanner.SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static PhotoScanner instance = new PhotoScanner();
    }

    /**
     * Returns the live file list of the group named folderName, so callers can append to it;
     * returns null when no group matches.
     */
    private ArrayList<File> findFolderGroup(String folderName){
        if(TextUtils.isEmpty(folderName)) return null;
        for(RecoveredFileGroup folderGroup : folderGroups){
            if(folderGroup.getName().equals(folderName)){
                return folderGroup.getFiles();
            }
        }
        return null;
    }

    public void clearAll() {
        foundFiles.clear();
        folderGroups.clear();
        folderNames.clear();
    }

    public class ScanTask extends AsyncTask<Void, String, Void> {

        private ArrayList<String> paths;
        private ScanProgressListener listener;

        ScanTask(ArrayList<String> scanPaths, ScanProgressListener scanListener){
            paths = scanPaths;
            listener = scanListener;
        }

        private boolean containsFolder(String folderName){
            if(TextUtils.isEmpty(folderName)) return false;
            for(RecoveredFileGroup folderGroup : folderGroups){
                if(folderGroup.getName().equals(folderName)){
                    return true;
                }
            }
            return false;
        }

        @Override
        protected Void doInBackground(Void... values) {
            scanAllPaths(values);
            if(PhotoScanner.this.cancelled){
                return null;
            }

            try {
                // Sorting happens before grouping, so every group's list is also oldest first. A
                // comparator exception leaves the list unsorted, and the scan still completes.
                Collections.sort(PhotoScanner.this.foundFiles, new LastModifiedComparator());
            }catch (Exception e){

            }

            for(File foundFile : foundFiles){
                // Groups only by the name of the immediate parent folder, so /a/Camera/x.jpg and
                // /b/Camera/y.jpg land in the same Camera group.
                String[] filePath = foundFile.getAbsolutePath().split("/");
                String parentFolder = filePath[filePath.length - 2];

                if(containsFolder(parentFolder)){
                    findFolderGroup(parentFolder).add(foundFile);
                }
                else{
                    ArrayList<File> filesFolder = new ArrayList<>();

                    filesFolder.add(foundFile);
                    folderNames.add(parentFolder);
                    folderGroups.add(new RecoveredFileGroup(parentFolder, filesFolder));
                }
            }

            return null;
        }

        protected Void scanAllPaths(Void... values) {
            try {
                for (int i = 0; i < paths.size(); i++) {

                    String storagePath = paths.get(i);
                    scanDirectory(storagePath, false);
                }
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Depth-first walk. A directory that is not hidden is walked once unforced and then once
         * forced, while hidden directories and anything reached in forced mode are walked forced
         * only. The foundFiles.contains check keeps these repeated visits from adding a file
         * twice.
         */
        public void scanDirectory(String directoryName, boolean force) {
            File[] listFiles = new File(directoryName).listFiles();
            if (listFiles != null) {
                boolean forced = force;
                // Everything below a .nomedia folder is scanned in forced mode
                if (new File(directoryName + "/.nomedia").exists()) {
                    forced = true;
                }
                for (File file : listFiles) {
                    if (PhotoScanner.this.cancelled) {
                        return;
                    }
                    if (file.isFile()) {
                        String name = file.getName().toLowerCase();
                        // A file is taken when its lower-cased name ends in .jpg, .jpeg or .png,
                        // it is not yet in foundFiles, and it is larger than 10240 bytes. For
                        // example, a 9 KB thumbnail is skipped and a 12 KB photo is kept.
                        if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) && (Pattern.compile("(.*)((\\.(jpg||jpeg||png))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches() || forced) && (!PhotoScanner.this.foundFiles.contains(file) && file.length() > 10240)) {
                            onProgressUpdate(file.getName());
                            PhotoScanner.this.foundFiles.add(file);
                        }
                    }
                    if (file.isDirectory()) {
                        if (!Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE).matcher(file.getName()).matches() && !forced) {
                            scanDirectory(file.getAbsolutePath(), forced);
                        }
                        scanDirectory(file.getAbsolutePath(), true);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            if(listener != null){
                listener.onScanFinished();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if(listener != null && (values != null && values.length > 0)){
                listener.onProgress(values[0]);
            }
        }
    }

    /**
     * Setting true stops a running scan at its next file and makes the next scanFiles discard the
     * old results before starting over.
     */
    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<RecoveredFileGroup> getFolderGroups(){
        return PhotoScanner.this.folderGroups;
    }

    /**
     * listener must be non-null when earlier results exist, because onScanFinished is then called
     * on it directly. If getStoragePaths finds nothing, no task starts and the listener is never
     * called.
     */
    public void scanFiles(ScanProgressListener listener) {
        if(cancelled){
            clearAll();
            cancelled = false;
        }
        if(foundFiles.size() > 0){
            listener.onScanFinished();
            return;
        }
        ArrayList<String> paths = FileUtils.getStoragePaths(PhotoReContext.getAppContext());
        if(paths != null){
            new ScanTask(paths, listener).execute();
        }
    }
}

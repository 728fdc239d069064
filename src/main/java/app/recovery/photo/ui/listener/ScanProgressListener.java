package app.recovery.photo.ui.listener;

/**
 * Hears a scan: each photo it finds, then its end.
 */
public interface ScanProgressListener {
    /**
     * Gets the path of one photo the scan found.
     */
    void onProgress(String filePath);

    void onScanFinished();
}

/*
 * Callbacks a loader uses to report the outcome of one ad request.
 */
package ads.loader;

public interface AdListener {
    void onAdFailed();
    void onAdClicked();
    void onAdLoaded();
}

/*
 * A loader gets its request through attach before loadAd is called.
 */
package ads.loader;

public interface AdLoader {
    void attach(AdRequest request);
    void loadAd();
}

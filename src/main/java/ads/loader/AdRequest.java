/*
 * Carries one ad unit id with its config and listener, set fluently, and hands itself to a loader
 * that it creates by reflection.
 */
package ads.loader;

public class AdRequest {
    private AdConfig adConfig;
    private AdListener listener;
    private String adUnitId;

    public AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdListener getListener() {
        return listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The loader class needs a public no-argument constructor. Any exception from creating,
     * attaching or loading is printed and swallowed, so no listener hears of it.
     */
    public <T extends AdLoader> void load(Class<T> clazz) {
        try {
            T loader = clazz.newInstance();
            loader.attach(this);
            loader.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdRequest withAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public AdRequest withListener(AdListener listener) {
        this.listener = listener;
        return this;
    }
}

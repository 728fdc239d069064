/*
 * Holds the settings for one ad placement: the context, the container, the layout model, the
 * caller's listener and a few playback flags. AdManager uses the ad unit id here to find the
 * matching item, and it reports load, click and failure events to the listener stored here.
 */
package ads.loader;

import android.content.Context;
import android.widget.FrameLayout;

public class AdConfig {
    private AdListener listener;
    private AdModel model;
    private Context context;
    private FrameLayout container;
    /**
     * Defaults to true, and muted defaults to false. The object fields stay null until they are
     * set.
     */
    private boolean reloadOnResume = true;
    private boolean showIndicator = true;
    /**
     * AdManager compares this value with AdItem ids when it looks up an item.
     */
    private String adUnitId;
    private boolean muted = false;

    public AdConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdListener getListener() {
        return listener;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public AdModel getModel() {
        return model;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public boolean isReloadOnResume() {
        return reloadOnResume;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setModel(AdModel model) {
        this.model = model;
    }

    public void setReloadOnResume(boolean reloadOnResume) {
        this.reloadOnResume = reloadOnResume;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }
}

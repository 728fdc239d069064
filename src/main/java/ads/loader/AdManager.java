/*
 * Loads ads for a placement by looking up an item registered in init and trying its list of ad
 * units in order, one request at a time. Each failure makes a ChainAdListener request the next
 * unit. After the last unit fails, the item's fallback unit is requested with a SingleAdListener.
 * Load and click events from either path go to the listener in the caller's AdConfig, but a
 * failure reaches it only when the fallback request fails. init must run before any lookup,
 * because lookups iterate the list it stores.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Created eagerly, so getInstance returns this same instance every time.
     */
    private static AdManager instance = new AdManager();
    private List<AdItem> adItems;

    /**
     * Null until the ad SDK's initialization callback runs; after that it holds the status that
     * callback reported.
     */
    InitializationStatus initStatus;

    /**
     * One placement: id is the lookup key, adUnitIds is the ordered list to try, and adUnitId is
     * the fallback unit.
     */
    public static class AdItem {
        private String id;
        private String adUnitId;
        private List<String> adUnitIds;

        /**
         * The list is created on the first add, so getAdUnitIds returns null for an item that
         * never had a unit added.
         */
        public void addAdUnit(String adUnitId) {
            if (adUnitIds == null) {
                adUnitIds = new ArrayList<>();
            }
            adUnitIds.add(adUnitId);
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public List<String> getAdUnitIds() {
            return adUnitIds;
        }

        public String getId() {
            return id;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    private AdManager() {

    }

    /**
     * Returns the first item whose id equals the given value, or null. Each item needs a non-null
     * id, because equals is called on it.
     */
    private AdItem findItem(final String id) {
        for (AdItem item : adItems) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Click and load default to doing nothing. onAdFailed stays abstract, so each subclass decides
     * what a failure does.
     */
    abstract class DefaultAdListener implements AdListener {

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdLoaded() {

        }

    }

    class SingleAdListener extends DefaultAdListener {
        final AdManager outer;
        final AdConfig config;

        SingleAdListener(AdManager outer, final AdConfig config) {
            this.outer = outer;
            this.config = config;
        }

        @Override
        public void onAdFailed() {
            outer.notifyFailed(config);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            outer.notifyClicked(config);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            outer.notifyLoaded(config);
        }

    }

    class ChainAdListener extends DefaultAdListener {
        final AdManager outer;
        final int index;
        final List<String> adUnitIds;
        final AdConfig config;

        ChainAdListener(AdManager outer, int index, List<String> adUnitIds, AdConfig config) {
            this.outer = outer;
            this.index = index;
            this.adUnitIds = adUnitIds;
            this.config = config;
        }

        @Override
        public void onAdFailed() {
            // try the next unit of the list; once all failed, use the fallback unit
            int newIndex = index + 1;
            // With three units, a failure at index 2 gives newIndex 3, which equals the size, so
            // the fallback is loaded.
            if(newIndex >= adUnitIds.size()) {
                outer.loadFallbackAd(config);
            } else {
                outer.loadFromList(config, adUnitIds, newIndex);
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            outer.notifyClicked(config);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            outer.notifyLoaded(config);
        }

    }

    /**
     * Requests the unit at index with a listener that remembers that index, so its failure
     * callback can continue from the next position.
     */
    final void loadFromList(final AdConfig config, final List<String> list, final int index) {
        new AdRequest(list.get(index)).withAdConfig(config).withListener(new ChainAdListener(this, index, list, config)).load(FullAdLoader.class);
    }

    private void loadItem(final AdItem item, final AdConfig config) {
        // A null or empty list goes straight to the fallback unit.
        if(item.getAdUnitIds() != null && item.getAdUnitIds().size() > 0) {
            loadFromList(config, item.getAdUnitIds(), 0);
        } else {
            loadFallbackAd(config);
        }
    }

    /**
     * Each notify method does nothing when the caller set no listener.
     */
    final void notifyClicked(AdConfig config) {
        if(config.getListener() != null) {
            config.getListener().onAdClicked();
        }
    }

    final void notifyFailed(AdConfig config) {
        if(config.getListener() != null) {
            config.getListener().onAdFailed();
        }
    }

    final void notifyLoaded(AdConfig config) {
        if(config.getListener() != null) {
            config.getListener().onAdLoaded();
        }
    }

    /**
     * Stores the items for later lookups and starts both ad SDKs. It does not wait for
     * initialization to finish.
     */
    public void init(Context context, List<AdItem> adItems) {
        this.adItems = adItems;
        AudienceNetworkAds.initialize(context);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                initStatus = status;
            }
        });
    }

    public void loadAdFor(final AdConfig config) {
        // With no config, an empty id or no matching item, nothing loads and no callback fires.
        if(config == null || TextUtils.isEmpty(config.getAdUnitId())) {
            return ;
        }
        final AdItem item = findItem(config.getAdUnitId());
        if(item == null) {
            return ;
        }
        loadItem(item, config);
    }

    public void loadFallbackAd(final AdConfig config) {
        if(config == null || TextUtils.isEmpty(config.getAdUnitId())) {
            return ;
        }
        final AdItem item = findItem(config.getAdUnitId());
        if(item == null) {
            return ;
        }
        // If the item has no fallback unit, the chain ends without any callback.
        if(!TextUtils.isEmpty(item.getAdUnitId())) {
            new AdRequest(item.getAdUnitId()).withAdConfig(config).withListener(new SingleAdListener(this, config)).load(FallbackAdLoader.class);
        }
    }

}

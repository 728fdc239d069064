package ads.loader;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads one Google Mobile Ads banner for the request's fallback unit id into the config's
 * container.
 */
public class FallbackAdLoader implements AdLoader {
    private AdRequest request;

    @Override
    public void attach(AdRequest request) {
        this.request = request;
    }

    @Override
    public void loadAd() {
        final AdView adView = new AdView(request.getAdConfig().getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(request.getAdUnitId());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                show(request, adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                request.getListener().onAdFailed();
            }

            @Override
            public void onAdClicked() {
                request.getListener().onAdClicked();
            }
        });
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Puts the loaded ad's view alone in the config's container and reports it loaded.
     */
    static void show(AdRequest request, View adView) {
        FrameLayout container = request.getAdConfig().getContainer();
        container.removeAllViews();
        container.addView(adView);
        request.getListener().onAdLoaded();
    }
}

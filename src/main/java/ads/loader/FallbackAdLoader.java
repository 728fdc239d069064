/*
 * Builds a medium-rectangle AdView from the attached request, passes its load, failure and click
 * callbacks to the request's listener, and starts one load with an empty ad request. attach must
 * be called before loadAd, since loadAd reads the request field.
 */
package ads.loader;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads one Google Mobile Ads banner for the request's fallback unit id into the config's
 * container.
 */
public class FallbackAdLoader extends BannerAdLoader {
    @Override
    public void loadAd() {
        final AdView adView = new AdView(request.getAdConfig().getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(request.getAdUnitId());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The container changes only on success; show clears it first, so the banner
                // becomes its only child.
                show(adView);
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
}

/*
 * Creates an AdView that uses the request's unit id as its placement id and has a height of 250,
 * then loads it with a listener that passes error, load and click to the request's listener.
 * attach must come first, since loadAd reads the request field.
 */
package ads.loader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Loads one Audience Network banner for the request's placement id into the config's container.
 */
public class FullAdLoader extends BannerAdLoader {
    @Override
    public void loadAd() {
        final AdView adView = new AdView(request.getAdConfig().getContext(), request.getAdUnitId(), AdSize.RECTANGLE_HEIGHT_250);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An error leaves the container as it was.
                request.getListener().onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                show(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                request.getListener().onAdClicked();
            }

            // Impressions are not reported to the request's listener.
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}

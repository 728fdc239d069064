package ads.loader;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the banner loaders: keeps the attached request, and shows a loaded ad's view alone in
 * the config's container.
 */
abstract class BannerAdLoader implements AdLoader {
    protected AdRequest request;

    @Override
    public void attach(AdRequest request) {
        this.request = request;
    }

    /**
     * Empties the container first, so the loaded ad view ends up as its only child, and tells the
     * listener only after the view is attached.
     */
    protected void show(View adView) {
        FrameLayout container = request.getAdConfig().getContainer();
        container.removeAllViews();
        container.addView(adView);
        request.getListener().onAdLoaded();
    }
}

package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import defpackage.App;

/**
 * The app's Facebook Audience Network interstitial, with the id of the app's settings. It is
 * requested when it is asked for and not loaded; an empty id requests nothing, so it never loads.
 */
public final class FacebookInterstitialManager {
    public static final FacebookInterstitialManager INSTANCE = new FacebookInterstitialManager();

    private InterstitialAd interstitialAd;
    private boolean loading;
    private InterstitialAdListener listener = new NoOpInterstitialListener();

    private FacebookInterstitialManager() {
    }

    /**
     * Whether an interstitial is loaded. When none is, one is requested for a later screen.
     */
    public boolean isAdLoaded() {
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) return true;
        String placementId = App.getInstance().getAdSettings().getFacebookInterstitialId();
        if (placementId.length() > 0 && !loading) {
            loading = true;
            interstitialAd = new InterstitialAd(App.getInstance(), placementId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new NoOpInterstitialListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    loading = false;
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    loading = false;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    listener.onInterstitialDismissed(ad);
                }
            }).build());
        }
        return false;
    }

    /**
     * The listener that hears when the shown interstitial is dismissed.
     */
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        interstitialAd.show();
    }
}

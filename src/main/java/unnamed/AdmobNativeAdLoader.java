package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads one AdMob native ad at a time, as NativeBannerAdLoader does for Facebook.
 */
public final class AdmobNativeAdLoader {
    public final BaseActivity activity;

    public AdmobNativeAdLoader(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.activity = baseActivity;
    }

    /**
     * Requests a native ad for adUnitId; an empty id requests nothing. onResult gets (true, ad) on
     * load, or (false, null) on failure. A click runs onClick and, with reloadOnClick, requests the
     * next ad for onResult.
     */
    public final void loadAd(final String adUnitId, final AdRequest adRequest, final boolean reloadOnClick, final Function2<? super Boolean, ? super UnifiedNativeAd, Unit> onResult, final Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        if (adUnitId.length() == 0) return;
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, adUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                if (onResult != null) onResult.invoke(Boolean.TRUE, ad);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (onResult != null) onResult.invoke(Boolean.FALSE, null);
            }

            @Override
            public void onAdClicked() {
                if (reloadOnClick) loadAd(adUnitId, adRequest, true, onResult, onClick);
                if (onClick != null) onClick.invoke();
            }
        });
        builder.build().loadAd(adRequest);
    }

    /**
     * Kotlin default-argument bridge. Bit 2 replaces adRequest with the app's AdMob request.
     */
    public static void loadAdWithDefaults(AdmobNativeAdLoader loader, String adUnitId, AdRequest adRequest, boolean reloadOnClick, Function2 onResult, Function0 onClick, int mask, Object marker) {
        if ((mask & 2) != 0) {
            adRequest = AdmobInterstitialManager.INSTANCE.getRequest();
        }
        loader.loadAd(adUnitId, adRequest, reloadOnClick, onResult, onClick);
    }
}

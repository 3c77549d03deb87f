/*
 * Loads a native banner ad for a placement id against the stored activity and reports the outcome
 * through optional callbacks. loadAd builds the ad, attaches a listener, registers test devices
 * and starts the load. The listener passes (true, ad) to onResult after a matching load and
 * (false, null) after a mismatched load or an error, and on a click may start a fresh load before
 * running onClick. loadAd$default picks defaults from a bit mask and then calls loadAd.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBannerAdLoader {
    public final BaseActivity activity;

    public NativeBannerAdLoader(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.activity = baseActivity;
    }

    public final void loadAd(final String nativeAdId, final boolean reloadOnClick, final Function2<? super Boolean, ? super NativeBannerAd, Unit> onResult, final Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        // A new ad object is created per call; the listener captures it for the identity check in
        // onAdLoaded.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this.activity, nativeAdId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                // Reloading starts a fresh load with the same arguments before onClick runs, and
                // each click repeats this.
                if (reloadOnClick) {
                    // Mask 0 keeps onClick, so the reloaded ad reports both results and clicks.
                    NativeBannerAdLoader.loadAd$default(NativeBannerAdLoader.this, nativeAdId, reloadOnClick, onResult, onClick, 0, null);
                }
                Function0<Unit> clickCallback = onClick;
                // Unlike onResult, an exception from onClick is not caught here.
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Success requires the reported ad to be this very instance; any other ad, or
                // null, is reported as (false, null).
                boolean loaded = ad != null && Intrinsics.areEqual(nativeBannerAd, ad);
                if (!loaded) {
                    try {
                        Function2<? super Boolean, ? super NativeBannerAd, Unit> resultCallback = onResult;
                        if (resultCallback != null) {
                            resultCallback.invoke(Boolean.FALSE, null);
                        }
                        return;
                    } catch (Exception e) {
                        if (BuildConfig.DEBUG) {
                            e.printStackTrace();
                            return;
                        }
                        return;
                    }
                }
                if (BuildConfig.DEBUG) {
                    Log.println(7, "native", "\nheadline = " + nativeBannerAd.getAdHeadline() + "\nbody = " + nativeBannerAd.getAdBodyText() + "\nadvertiser = " + nativeBannerAd.getAdvertiserName());
                }
                try {
                    Function2<? super Boolean, ? super NativeBannerAd, Unit> resultCallback = onResult;
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.TRUE, nativeBannerAd);
                    }
                } catch (Exception e2) {
                    if (BuildConfig.DEBUG) {
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (BuildConfig.DEBUG) {
                    // A null error logs as "null = null".
                    Log.println(7, "errir", "" + (adError != null ? Integer.valueOf(adError.getErrorCode()) : null) + " = " + (adError != null ? adError.getErrorMessage() : null));
                }
                try {
                    Function2<? super Boolean, ? super NativeBannerAd, Unit> resultCallback = onResult;
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.FALSE, null);
                    }
                } catch (Exception e) {
                    if (BuildConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        // The three test-device ids are added on every call, before the load starts.
        AdSettings.addTestDevice("TEST_DEVICE_ID_1");
        AdSettings.addTestDevice("TEST_DEVICE_ID_2");
        AdSettings.addTestDevice("TEST_DEVICE_ID_3");
        // Results arrive only through the listener attached in this load config.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Each set bit replaces one argument: 2 sets reloadOnClick false, while 4 and 8 null out
     * onResult and onClick. For example, mask 12 loads with both callbacks null; nativeAdId is
     * never replaced.
     */
    public static void loadAd$default(NativeBannerAdLoader loader, String nativeAdId, boolean reloadOnClick, Function2 onResult, Function0 onClick, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reloadOnClick = false;
        }
        if ((mask & 4) != 0) {
            onResult = null;
        }
        if ((mask & 8) != 0) {
            onClick = null;
        }
        loader.loadAd(nativeAdId, reloadOnClick, onResult, onClick);
    }
}

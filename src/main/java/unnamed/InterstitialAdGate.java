/*
 * Decides whether an interstitial ad is due and, if so, shows one from the configured network
 * before handing control back through a Boolean callback. isValidAdType turns an integer setting
 * into a random yes or no, and show and getPlacement are thin entry points over
 * checkInterstitialTime and isValidAdType. When nothing is shown, the callback is invoked at once
 * with FALSE. When an ad is shown, TRUE comes only from the dismiss hook given to that network's
 * manager.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class InterstitialAdGate {
    public static final boolean isValidAdType(Integer num) {
        try {
            // null is treated like -1, which turns the place off.
            int intValue = num != null ? num : -1;
            if (intValue == -1) {
                return false;
            }
            // 0 means always. Any n above 0 passes only when a draw from 0 to n-1 equals 1, so n =
            // 4 passes about one time in four.
            if (intValue != 0) {
                if (Random.Default.nextInt(intValue) != 1) {
                    return false;
                }
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static final void checkInterstitialTime(Activity interstitialContext, boolean enabled, Function1<? super Boolean, Unit> callback) {
        final Function1<? super Boolean, Unit> resultCallback = callback;
        Intrinsics.checkNotNullParameter(interstitialContext, "$this$isTimeForShowInterstitialAd");
        Intrinsics.checkNotNullParameter(resultCallback, "callback");
        if (enabled) {
            // Network names compare case-insensitively, and "random" picks admob or facebook with
            // even odds on each call.
            String network = AdConfig.INSTANCE.getAdNetwork();
            if (StringsKt.equals(network, "random", true)) {
                network = Random.Default.nextBoolean() ? "admob" : "facebook";
            }
            if (StringsKt.equals(network, "admob", true)) {
                AdmobInterstitialManager admobInterstitialManager = AdmobInterstitialManager.INSTANCE;
                // Only a ready ad is shown, and the caller continues once the dismiss action
                // fires.
                if (admobInterstitialManager.isAdReady()) {
                    // Function0 passed to the admob manager; when it is invoked, the callback
                    // receives TRUE.
                    final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
                        public final void deliverResult() {
                            resultCallback.invoke(Boolean.TRUE);
                        }

                        public DismissAction() {
                            super(0);
                        }

                        @Override
                        public Unit invoke() {
                            deliverResult();
                            return Unit.INSTANCE;
                        }
                    }
                    admobInterstitialManager.showAd(interstitialContext, new DismissAction());
                    return;
                }
                // With no ready ad, FALSE is reported right away so the caller can go on.
                resultCallback.invoke(Boolean.FALSE);
            } else if (StringsKt.equals(network, "facebook", true)) {
                FacebookInterstitialManager facebookInterstitialManager = FacebookInterstitialManager.INSTANCE;
                if (facebookInterstitialManager.isAdLoaded()) {
                    // The listener is set before show so that the dismissal of this showing
                    // reaches the callback.
                    facebookInterstitialManager.setListener(new NoOpInterstitialListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            resultCallback.invoke(Boolean.TRUE);
                        }
                    });
                    facebookInterstitialManager.show();
                    return;
                }
                resultCallback.invoke(Boolean.FALSE);
            } else {
                // Any other network shows nothing, and the next screen still opens.
                resultCallback.invoke(Boolean.FALSE);
            }
        } else {
            // A disabled placement skips every network and reports FALSE.
            resultCallback.invoke(Boolean.FALSE);
        }
    }

    /**
     * Whether the interstitial of a place (an ad type of InterstitialConfig) comes this time.
     */
    public static final boolean getPlacement(Integer adType) {
        // Each call draws anew, so repeated calls with the same value can differ.
        return isValidAdType(adType);
    }

    /**
     * Shows an interstitial first when placement says so and one is ready; callback then gets
     * whether it was shown, at once when none is.
     */
    public static final void show(Activity activity, boolean placement, Function1<? super Boolean, Unit> callback) {
        checkInterstitialTime(activity, placement, callback);
    }
}

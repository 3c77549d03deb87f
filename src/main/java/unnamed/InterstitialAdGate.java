package unnamed;

import com.facebook.ads.Ad;

public final class InterstitialAdGate {
    public static final boolean isValidAdType(Integer num) {
        try {
            int intValue = num != null ? num : -1;
            if (intValue == -1) {
                return false;
            }
            if (intValue != 0) {
                if (ConnectivityHelper.DEFAULT.nextInt(intValue) != 1) {
                    return false;
                }
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static final void checkInterstitialTime(InterstitialContext interstitialContext, boolean enabled, Callback<? super Boolean, UnitResult> callback) {
        final Callback<? super Boolean, UnitResult> resultCallback = callback;
        ParameterChecks.checkParameterNotNull(interstitialContext, "$this$isTimeForShowInterstitialAd");
        ParameterChecks.checkParameterNotNull(resultCallback, "callback");
        if (enabled) {
            String network = AdConfig.INSTANCE.getAdNetwork();
            if (StringCompare.areEqual(network, "random", true)) {
                network = ConnectivityHelper.DEFAULT.nextBoolean() ? "admob" : "facebook";
            }
            if (StringCompare.areEqual(network, "admob", true)) {
                AdmobInterstitialManager admobInterstitialManager = AdmobInterstitialManager.INSTANCE;
                if (AdmobInterstitialManager.isAdReady(admobInterstitialManager, null, null, 3, null)) {
                    final class DismissAction extends ShowAdAction implements Invokable {
                        public final void deliverResult() {
                            resultCallback.invoke(Boolean.TRUE);
                        }

                        public DismissAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            deliverResult();
                            return UnitResult.INSTANCE;
                        }
                    }
                    AdmobInterstitialManager.showAd(admobInterstitialManager, interstitialContext, null, new DismissAction(), 2, null);
                    return;
                }
                resultCallback.invoke(Boolean.FALSE);
            } else if (StringCompare.areEqual(network, "facebook", true)) {
                FacebookInterstitialManager facebookInterstitialManager = FacebookInterstitialManager.INSTANCE;
                if (facebookInterstitialManager.isAdLoaded()) {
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
            }
        } else {
            resultCallback.invoke(Boolean.FALSE);
        }
    }
}

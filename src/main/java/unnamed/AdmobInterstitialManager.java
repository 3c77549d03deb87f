package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import defpackage.App;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's AdMob full-screen ads, one interstitial and one rewarded ad, with the unit ids of the
 * app's settings. Each is requested when it is asked for and not loaded; an empty unit id
 * requests nothing, so that ad is never ready.
 */
public final class AdmobInterstitialManager {
    public static final AdmobInterstitialManager INSTANCE = new AdmobInterstitialManager();

    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    private boolean rewardedLoading;
    private final ArrayList<Function1<? super Boolean, Unit>> rewardedWaiters = new ArrayList<>();

    private AdmobInterstitialManager() {
    }

    private static RemoteAdSettings settings() {
        return App.getInstance().getAdSettings();
    }

    public String getAdUnitId() {
        return settings().getAdmobInterstitialId();
    }

    public String getNativeAdUnitId() {
        return settings().getAdmobNativeId();
    }

    public AdRequest getRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Whether an interstitial is loaded. When none is, one is requested for a later screen.
     */
    public boolean isAdReady() {
        if (interstitialAd != null && interstitialAd.isLoaded()) return true;
        String adUnitId = getAdUnitId();
        if (adUnitId.length() > 0 && (interstitialAd == null || !interstitialAd.isLoading())) {
            interstitialAd = new InterstitialAd(App.getInstance());
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.loadAd(getRequest());
        }
        return false;
    }

    /**
     * Shows the loaded interstitial (19.0.1 shows it from the context it was made with, over the
     * activity on screen); onDismiss runs when it is closed.
     */
    public void showAd(Activity activity, final Function0<Unit> onDismiss) {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onDismiss.invoke();
            }
        });
        interstitialAd.show();
    }

    /**
     * Whether a rewarded ad is loaded. When none is, one is requested and onLoaded is told whether
     * it loaded.
     */
    public boolean isAdReady(Function1<? super Boolean, Unit> onLoaded) {
        if (rewardedAd != null && rewardedAd.isLoaded()) return true;
        String adUnitId = settings().getAdmobRewardedId();
        if (adUnitId.length() == 0) return false;
        showAd(onLoaded); // onLoaded waits for this request
        if (!rewardedLoading) {
            rewardedLoading = true;
            final RewardedAd ad = new RewardedAd(App.getInstance(), adUnitId);
            ad.loadAd(getRequest(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    rewardedAd = ad;
                    onRewardedLoaded(true);
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    onRewardedLoaded(false);
                }
            });
        }
        return false;
    }

    /**
     * Whether a rewarded ad is on its way: requested and not loaded yet.
     */
    public boolean hasAd() {
        return rewardedLoading;
    }

    /**
     * Waits for the rewarded ad on its way: onLoaded(true) once it loaded, so the caller shows it,
     * onLoaded(false) if it failed.
     */
    public void showAd(Function1<? super Boolean, Unit> onLoaded) {
        if (!rewardedWaiters.contains(onLoaded)) rewardedWaiters.add(onLoaded);
    }

    private void onRewardedLoaded(boolean loaded) {
        rewardedLoading = false;
        ArrayList<Function1<? super Boolean, Unit>> waiters = new ArrayList<>(rewardedWaiters);
        rewardedWaiters.clear();
        for (Function1<? super Boolean, Unit> waiter : waiters) {
            waiter.invoke(loaded);
        }
    }

    /**
     * Hands the loaded rewarded ad to loadCallback and shows it over activity; showCallback hears
     * of the reward, or of the failure to show. The ad is shown once.
     */
    public void loadAd(Activity activity, RewardedShowCallback showCallback, AdLoadCallback loadCallback) {
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        if (ad == null || !ad.isLoaded()) {
            showCallback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY);
            return;
        }
        loadCallback.onAdLoaded(ad);
        ad.show(activity, showCallback);
    }
}

package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Receives the rewarded ad that is about to be shown.
 */
public interface AdLoadCallback {
    void onAdLoaded(RewardedAd ad);
}

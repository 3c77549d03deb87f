package unnamed;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * How a shown rewarded ad went: onAdReady once the user earned the reward, onAdFailedToShow with
 * the SDK's error code when the ad could not be shown.
 */
public class RewardedShowCallback extends RewardedAdCallback {
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        onAdReady();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        onAdFailedToShow(errorCode);
    }

    public void onAdReady() {
    }

    public void onAdFailedToShow(int errorCode) {
    }
}

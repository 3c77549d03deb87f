/*
 * Non-cancelable dialog that offers a rewarded video behind a title, a message, an exit button and
 * a watch button. When rewardEnabled is set, a reward time stored through LoginHelper and compared
 * with delayMillis decides whether watching is allowed now or only after a countdown. Pressing
 * watch asks AdmobInterstitialManager for an ad. A ready ad is shown at once, a pending one shows
 * a loading animation until retryCallback reports, and no ad leads to a toast and dismissal. Once
 * the ad reports ready with a loaded RewardedAd, the dialog switches to the rewarded texts and its
 * exit button reports true.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelledex.video.status.maker.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdDialog extends BaseDialog {

    public final BaseActivity baseActivity;
    public final String title;
    public final String message;
    public final String exitButtonText;
    /**
     * Called with this dialog and false when the exit button is pressed before any reward.
     */
    public final Function2<RewardedAdDialog, Boolean, Unit> exitCallback;
    public final String rewardedTitle;
    public final String rewardedMessage;
    public final String rewardedExitButtonText;
    public final String delayText;
    /**
     * Receives true when the user leaves after a reward, and false when no ad was loaded or the ad
     * failed to show.
     */
    public final Function1<Boolean, Unit> rewardedCallback;
    public final boolean rewardEnabled;
    /**
     * Cooldown in milliseconds between rewards, measured on the elapsedRealtime clock from the
     * stored reward time.
     */
    public final long delayMillis;
    /**
     * Inflated on the first getBinding call, which is in onCreate; the same binding is reused
     * afterwards.
     */
    public final Lazy<RewardedDialogBinding> binding;
    /**
     * Set by adLoadCallback when a load finishes. rewardCallback checks it to choose between
     * success and failure.
     */
    public RewardedAd rewardedAd;

    public RewardedAdDialog(
        BaseActivity baseActivity,
        String title,
        String message,
        String exitBtnText,
        Function2<? super RewardedAdDialog, ? super Boolean, Unit> callback,
        String rewardedTitle,
        String rewardedMessage,
        String rewardedExitBtnText,
        String delayText,
        Function1<? super Boolean, Unit> rewardedCallBack,
        boolean rewardEnabled,
        long delayMillis,
        String removeFromEventName) {
        super(baseActivity);
        // Each of these checks throws for a null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exitBtnText, "exitBtnText");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(rewardedTitle, "rewardedTitle");
        Intrinsics.checkNotNullParameter(rewardedMessage, "rewardedMessage");
        Intrinsics.checkNotNullParameter(rewardedExitBtnText, "rewardedExitBtnText");
        Intrinsics.checkNotNullParameter(delayText, "delayText");
        Intrinsics.checkNotNullParameter(rewardedCallBack, "rewardedCallBack");
        Intrinsics.checkNotNullParameter(removeFromEventName, "removeFromEventName");

        this.baseActivity = baseActivity;
        this.title = title;
        this.message = message;
        this.exitButtonText = exitBtnText;
        // The unchecked casts narrow the wildcard function types so they fit fields of exact type.
        this.exitCallback = (Function2<RewardedAdDialog, Boolean, Unit>) callback;
        this.rewardedTitle = rewardedTitle;
        this.rewardedMessage = rewardedMessage;
        this.rewardedExitButtonText = rewardedExitBtnText;
        this.delayText = delayText;
        this.rewardedCallback = (Function1<Boolean, Unit>) rewardedCallBack;
        this.rewardEnabled = rewardEnabled;
        this.delayMillis = delayMillis;

        // Inflation is deferred until first use and uses the dialog's own layout inflater.
        binding =
            LazyKt.lazy(
                new Function0<RewardedDialogBinding>() {
                    public RewardedDialogBinding invoke() {
                        return RewardedDialogBinding.inflate(RewardedAdDialog.this.getLayoutInflater());
                    }
                });
    }

    public final BaseActivity getBaseActivity() {
        return baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardedDialogBinding dialogBinding = this.getBinding();
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "binding");
        this.setContentView(dialogBinding.getRoot());
        // With cancelable off, the back key does not close the dialog. It closes only through the
        // close button, the exit flow or the ad flow.
        this.setCancelable(false);
        TextView tvTitle = this.getBinding().tvTitle;
        Intrinsics.checkNotNullExpressionValue(tvTitle, "binding.tvTitle");
        tvTitle.setText(this.title);
        TextView tvMessage = this.getBinding().tvMessage;
        Intrinsics.checkNotNullExpressionValue(tvMessage, "binding.tvMessage");
        tvMessage.setText(this.message);
        Button mbtnExit = this.getBinding().mbtnExit;
        Intrinsics.checkNotNullExpressionValue(mbtnExit, "binding.mbtnExit");
        mbtnExit.setText(this.exitButtonText);
        this.getBinding().mbtnExit.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // An exit before any reward reports false. onAdReady later replaces this listener.
                RewardedAdDialog.this.getExitCallback().invoke(RewardedAdDialog.this, false);
            }
        });
        this.getBinding().mbtnWatch.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                RewardedAdDialog.onRetryClick(RewardedAdDialog.this);
            }
        });
        this.getBinding().closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                RewardedAdDialog.this.dismiss();
            }
        });
        // With rewards off, the watch button is always ready. With rewards on, the time since the
        // last reward decides.
        if (this.rewardEnabled) {
            // This is the reward time that rewardCallback writes when a reward is granted; 0 means
            // none was recorded.
            long rewardTime = LoginHelper.getInstance(baseActivity).getRewardTime();
            long currentTime = SystemClock.elapsedRealtime();
            long diffTime = currentTime - rewardTime;
            // A stored time of 0, or one later than now on elapsedRealtime, leads to the else
            // branch and the ready state.
            if (rewardTime != 0L && rewardTime <= currentTime) {
                // For example, with delayMillis 60000 and a stored time of 100000: at 170000 the
                // difference is 70000, so the stored time is cleared and watching is ready. At
                // 130000 the difference is 30000, so a 30000 ms countdown runs.
                if (diffTime > this.delayMillis) {
                    LoginHelper.getInstance(baseActivity).setRewardTime(0L);
                    this.showReadyState();
                } else if (diffTime < this.delayMillis) {
                    this.showCountdownState();
                    long remaining = this.delayMillis - diffTime;
                    // The countdown runs only for the part of the delay still remaining, and its
                    // end listener switches to the ready state.
                    this.getBinding().countdownView2.start(remaining);
                    this.getBinding().countdownView2.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        public final void onEnd(CountdownView it) {
                            RewardedAdDialog.onCountdownFinished(RewardedAdDialog.this);
                        }
                    });
                }
            } else {
                this.showReadyState();
            }
        } else {
            this.showReadyState();
        }
    }

    public final Function2<RewardedAdDialog, Boolean, Unit> getExitCallback() {
        return exitCallback;
    }

    public final boolean getRewardEnabled() {
        return rewardEnabled;
    }

    public final Function1<Boolean, Unit> getRewardedCallback() {
        return rewardedCallback;
    }

    public final String getRewardedExitButtonText() {
        return rewardedExitButtonText;
    }

    public final String getRewardedMessage() {
        return rewardedMessage;
    }

    public final String getRewardedTitle() {
        return rewardedTitle;
    }

    public final void showCountdownState() {
        CountdownView countdownView2 = this.getBinding().countdownView2;
        Intrinsics.checkNotNullExpressionValue(countdownView2, "binding.countdownView2");
        // The watch button is disabled and dimmed to half opacity, and delayText is appended to
        // the message while the countdown shows.
        ViewUtils.beVisible(countdownView2);
        Button mbtnWatch = this.getBinding().mbtnWatch;
        Intrinsics.checkNotNullExpressionValue(mbtnWatch, "binding.mbtnWatch");
        mbtnWatch.setEnabled(false);
        Button mbtnWatch2 = this.getBinding().mbtnWatch;
        Intrinsics.checkNotNullExpressionValue(mbtnWatch2, "binding.mbtnWatch");
        mbtnWatch2.setAlpha(0.5f);
        TextView tvMessage = this.getBinding().tvMessage;
        Intrinsics.checkNotNullExpressionValue(tvMessage, "binding.tvMessage");
        tvMessage.setText(this.message + " " + this.delayText);
    }

    public final void showReadyState() {
        CountdownView countdownView2 = this.getBinding().countdownView2;
        Intrinsics.checkNotNullExpressionValue(countdownView2, "binding.countdownView2");
        // Reverses the countdown state: the countdown is hidden, the watch button is enabled at
        // full opacity, and the plain message is restored.
        ViewUtils.beGone(countdownView2);
        Button mbtnWatch = this.getBinding().mbtnWatch;
        Intrinsics.checkNotNullExpressionValue(mbtnWatch, "binding.mbtnWatch");
        mbtnWatch.setEnabled(true);
        Button mbtnWatch2 = this.getBinding().mbtnWatch;
        Intrinsics.checkNotNullExpressionValue(mbtnWatch2, "binding.mbtnWatch");
        mbtnWatch2.setAlpha(1.0f);
        TextView tvMessage = this.getBinding().tvMessage;
        Intrinsics.checkNotNullExpressionValue(tvMessage, "binding. tvMessage");
        tvMessage.setText(this.message);
    }

    public final RewardedDialogBinding getBinding() {
        // The first call triggers inflation through the lazy.
        return (RewardedDialogBinding) binding.getValue();
    }

    @Override
    public void show() {
        super.show();
        Window it = this.getWindow();
        // The window background is replaced only after showing, and this is skipped when there is
        // no window.
        if (it != null) {
            it.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_dialog_bg));
        }
    }

    @Override
    public void dismiss() {
        // The countdown is stopped so its end listener cannot fire after dismissal, and a running
        // loading animation is cancelled.
        this.getBinding().countdownView2.stop();
        LottieAnimationView lottieAnimation = this.getBinding().lottieAnimation;
        Intrinsics.checkNotNullExpressionValue(lottieAnimation, "binding.lottieAnimation");
        if (lottieAnimation.isAnimating()) {
            this.getBinding().lottieAnimation.cancelAnimation();
        }

        super.dismiss();
    }

    public final RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public final void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public final void showRewardedAd() {
        // Loading goes ahead only while the dialog is on screen. rewardCallback handles the show
        // events, and adLoadCallback stores the loaded ad.
        if (isShowing()) {
            AdmobInterstitialManager.INSTANCE.loadAd(baseActivity, rewardCallback, adLoadCallback);
        }
    }

    public final void retryAd() {
        // There are three outcomes. If the manager reports ready, the ad is shown now. If it has
        // an ad, the loading view and animation are shown until retryCallback reports. Otherwise a
        // toast appears and the dialog closes.
        if (AdmobInterstitialManager.INSTANCE.isAdReady(retryCallback)) {
            showRewardedAd();
        } else if (AdmobInterstitialManager.INSTANCE.hasAd()) {
            AdmobInterstitialManager.INSTANCE.showAd(retryCallback);
            LinearLayout lView = this.getBinding().lView;
            Intrinsics.checkNotNullExpressionValue(lView, "binding.lView");
            ViewUtils.beVisible(lView);
            this.getBinding().lottieAnimation.playAnimation();
        } else {
            Toast.makeText(baseActivity, "Sorry, We haven't found any video ads.\nPlease try again later.", Toast.LENGTH_LONG)
                .show();
            this.dismiss();
        }
    }

    /**
     * Stores the loaded ad so that onAdReady can tell success from failure.
     */
    public final AdLoadCallback adLoadCallback = new AdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            setRewardedAd(ad);
        }
    };
    public final RewardedShowCallback rewardCallback = new RewardedShowCallback() {
        @Override
        public void onAdReady() {
            super.onAdReady();
            // With an ad stored, the reward time is recorded as now when rewards are enabled,
            // which starts the next cooldown. The loading and retry views are hidden and the texts
            // switch to the rewarded versions. Without an ad, false is reported and the dialog
            // closes.
            if (getRewardedAd() != null) {
                if (getRewardEnabled()) {
                    LoginHelper.getInstance(getBaseActivity()).setRewardTime(SystemClock.elapsedRealtime());
                }

                getBinding().lottieAnimation.cancelAnimation();
                LinearLayout lView = getBinding().lView;
                Intrinsics.checkNotNullExpressionValue(lView, "binding.lView");
                ViewUtils.beGone(lView);
                FrameLayout flRetry = getBinding().flRetry;
                Intrinsics.checkNotNullExpressionValue(flRetry, "binding.flRetry");
                ViewUtils.beGone(flRetry);
                TextView textView = getBinding().tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
                textView.setText(getRewardedTitle());
                textView = getBinding().tvMessage;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvMessage");
                textView.setText(getRewardedMessage());
                Button mbtnExit = getBinding().mbtnExit;
                Intrinsics.checkNotNullExpressionValue(mbtnExit, "binding.mbtnExit");
                mbtnExit.setText(getRewardedExitButtonText());
                // This replaces the earlier exit listener, so after a reward the exit button
                // reports true and closes instead of calling exitCallback.
                getBinding().mbtnExit.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        RewardedAdDialog.this.getRewardedCallback().invoke(true);
                        RewardedAdDialog.this.dismiss();
                    }
                });
            } else {
                getRewardedCallback().invoke(false);
                dismiss();
            }
        }

        @Override
        public void onAdFailedToShow(int error) {
            // A failed show reports false, shows a toast and closes the dialog. The error code
            // only reaches the super method.
            super.onAdFailedToShow(error);
            getRewardedCallback().invoke(false);
            Toast.makeText(getBaseActivity(), "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            dismiss();
        }
    };
    public final Function1<Boolean, Unit> retryCallback = new Function1<Boolean, Unit>() {

        @Override
        public Unit invoke(Boolean ready) {
            handleResult(ready);
            return Unit.INSTANCE;
        }

        public final void handleResult(final boolean ready) {
            // True continues to showRewardedAd. False means no ad was found, so a toast is shown
            // and the dialog closes.
            if (ready) {
                RewardedAdDialog.onAdReadyAndShow(RewardedAdDialog.this);
            } else {
                Toast.makeText(RewardedAdDialog.this.getBaseActivity(), "Sorry, We haven't found any video ads.\nPlease try again later.", Toast.LENGTH_LONG).show();
                RewardedAdDialog.this.dismiss();
            }

        }
    };

    /**
     * Static bridges called from the listeners, each forwarding to the matching instance method.
     */
    public static final void onCountdownFinished(RewardedAdDialog dialog) {
        dialog.showReadyState();
    }

    public static final void onAdReadyAndShow(RewardedAdDialog dialog) {
        dialog.showRewardedAd();
    }

    public static final void onRetryClick(RewardedAdDialog dialog) {
        dialog.retryAd();
    }

}

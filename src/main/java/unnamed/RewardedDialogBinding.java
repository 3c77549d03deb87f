/*
 * Inflates dialog_rewarded and exposes its root LinearLayout and nine child views in public final
 * fields. inflate always inflates detached and attaches by hand when asked; bind then looks up
 * each child by id and builds the binding only when all nine are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.iwgang.countdownview.CountdownView;
import com.airbnb.lottie.LottieAnimationView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of dialog_rewarded, each checked non-null in bind.
 */
public final class RewardedDialogBinding {
    /**
     * Each child field is filled in bind from the id that bears its name, and none is null once
     * the binding exists.
     */
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView closeButton;
    public final TextView tvMessage;
    public final CountdownView countdownView2;
    public final LinearLayout lView;
    public final LottieAnimationView lottieAnimation;
    public final Button mbtnExit;
    public final FrameLayout flRetry;
    public final Button mbtnWatch;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private RewardedDialogBinding(LinearLayout rootView, TextView tvTitle, ImageView closeButton, TextView tvMessage,
            CountdownView countdownView2, LinearLayout lView, LottieAnimationView lottieAnimation, Button mbtnExit,
            FrameLayout flRetry, Button mbtnWatch) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.closeButton = closeButton;
        this.tvMessage = tvMessage;
        this.countdownView2 = countdownView2;
        this.lView = lView;
        this.lottieAnimation = lottieAnimation;
        this.mbtnExit = mbtnExit;
        this.flRetry = flRetry;
        this.mbtnWatch = mbtnWatch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RewardedDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RewardedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs. When
        // attachToParent is true, parent must be non-null because it is used directly.
        View root = inflater.inflate(R.layout.dialog_rewarded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardedDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before the null check, so at the first missing view the break
        // leaves id naming that view, and the views after it are not looked up.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.countdownView2;
            CountdownView countdownView2 = rootView.findViewById(id);
            if (countdownView2 == null) {
                break missingId;
            }
            id = R.id.lView;
            LinearLayout lView = rootView.findViewById(id);
            if (lView == null) {
                break missingId;
            }
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = rootView.findViewById(id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = R.id.mbtnExit;
            Button mbtnExit = rootView.findViewById(id);
            if (mbtnExit == null) {
                break missingId;
            }
            id = R.id.flRetry;
            FrameLayout flRetry = rootView.findViewById(id);
            if (flRetry == null) {
                break missingId;
            }
            id = R.id.mbtnWatch;
            Button mbtnWatch = rootView.findViewById(id);
            if (mbtnWatch == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new RewardedDialogBinding((LinearLayout) rootView, tvTitle, closeButton, tvMessage, countdownView2,
                    lView, lottieAnimation, mbtnExit, flRetry, mbtnWatch);
        }
        // getResourceName turns the id into its package:type/name form, so a missing flRetry is
        // reported with a name ending in id/flRetry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout without one of these views fail at bind instead of when the
        // view is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

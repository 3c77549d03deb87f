/*
 * Binds the result screen's views. These are a toolbar; a player area with a play toggle, Lottie
 * animation and play icon; a row of share buttons for individual apps plus a generic more button;
 * and a card with a native ad layout. inflate produces the view tree and passes its root to bind,
 * which resolves fifteen children in a fixed order. Every child is required: the first absent ID
 * aborts binding with a NullPointerException naming that resource, and only a complete set reaches
 * the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.view.MaterialToolbar;

/**
 * Holds the views of activity_result, each checked non-null in bind.
 */
public final class ActivityResultBinding {
    /**
     * Root of the layout; bind casts the given view to LinearLayout.
     */
    public final LinearLayout rootView;
    public final MaterialToolbar toolbarView;
    /**
     * playToggleView and moreShareBtn are plain View, unlike the typed share buttons.
     */
    public final View playToggleView;
    public final PlayerView playerView;
    public final LottieAnimationView lottieAnimation;
    public final AppCompatImageView ivPlay;
    /**
     * This is the first of seven share buttons, each an AppCompatImageView; replacing one with a
     * different widget class in the layout makes bind fail with ClassCastException.
     */
    public final AppCompatImageView whatsappShareBtn;
    public final AppCompatImageView facebookShareBtn;
    public final AppCompatImageView messengerShareBtn;
    public final AppCompatImageView tiktokShareBtn;
    public final AppCompatImageView snapchatShareBtn;
    public final AppCompatImageView youtubeShareBtn;
    public final AppCompatImageView insShareBtn;
    public final View moreShareBtn;
    public final MaterialCardView adCardView;
    public final NativeAdLayout nativeAdLayout;

    /**
     * Private; called only from bind, with every view already checked.
     */
    private ActivityResultBinding(LinearLayout rootView, MaterialToolbar toolbarView, View playToggleView, PlayerView playerView, LottieAnimationView lottieAnimation, AppCompatImageView ivPlay, AppCompatImageView whatsappShareBtn, AppCompatImageView facebookShareBtn, AppCompatImageView messengerShareBtn, AppCompatImageView tiktokShareBtn, AppCompatImageView snapchatShareBtn, AppCompatImageView youtubeShareBtn, AppCompatImageView insShareBtn, View moreShareBtn, MaterialCardView adCardView, NativeAdLayout nativeAdLayout) {
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.playToggleView = playToggleView;
        this.playerView = playerView;
        this.lottieAnimation = lottieAnimation;
        this.ivPlay = ivPlay;
        this.whatsappShareBtn = whatsappShareBtn;
        this.facebookShareBtn = facebookShareBtn;
        this.messengerShareBtn = messengerShareBtn;
        this.tiktokShareBtn = tiktokShareBtn;
        this.snapchatShareBtn = snapchatShareBtn;
        this.youtubeShareBtn = youtubeShareBtn;
        this.insShareBtn = insShareBtn;
        this.moreShareBtn = moreShareBtn;
        this.adCardView = adCardView;
        this.nativeAdLayout = nativeAdLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false.
        return inflate(inflater, null, false);
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root rather than the parent;
        // bind needs that root.
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResultBinding bind(View rootView) {
        // Declared before the block so that its last value names the failing lookup.
        int id;
        // Each failed check breaks out of this block, skipping every later lookup and the
        // constructor.
        missingId: {
            id = R.id.toolbarView;
            MaterialToolbar toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            id = R.id.playToggleView;
            View playToggleView = rootView.findViewById(id);
            if (playToggleView == null) {
                break missingId;
            }
            id = R.id.playerView;
            PlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = rootView.findViewById(id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = R.id.ivPlay;
            AppCompatImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.whatsappShareBtn;
            AppCompatImageView whatsappShareBtn = rootView.findViewById(id);
            if (whatsappShareBtn == null) {
                break missingId;
            }
            id = R.id.facebookShareBtn;
            AppCompatImageView facebookShareBtn = rootView.findViewById(id);
            if (facebookShareBtn == null) {
                break missingId;
            }
            id = R.id.messengerShareBtn;
            AppCompatImageView messengerShareBtn = rootView.findViewById(id);
            if (messengerShareBtn == null) {
                break missingId;
            }
            id = R.id.tiktokShareBtn;
            AppCompatImageView tiktokShareBtn = rootView.findViewById(id);
            if (tiktokShareBtn == null) {
                break missingId;
            }
            id = R.id.snapchatShareBtn;
            AppCompatImageView snapchatShareBtn = rootView.findViewById(id);
            if (snapchatShareBtn == null) {
                break missingId;
            }
            id = R.id.youtubeShareBtn;
            AppCompatImageView youtubeShareBtn = rootView.findViewById(id);
            if (youtubeShareBtn == null) {
                break missingId;
            }
            id = R.id.insShareBtn;
            AppCompatImageView insShareBtn = rootView.findViewById(id);
            if (insShareBtn == null) {
                break missingId;
            }
            id = R.id.moreShareBtn;
            View moreShareBtn = rootView.findViewById(id);
            if (moreShareBtn == null) {
                break missingId;
            }
            id = R.id.adCardView;
            MaterialCardView adCardView = rootView.findViewById(id);
            if (adCardView == null) {
                break missingId;
            }
            id = R.id.nativeAdLayout;
            NativeAdLayout nativeAdLayout = rootView.findViewById(id);
            if (nativeAdLayout == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout whose root is another type throws here.
            return new ActivityResultBinding((LinearLayout) rootView, toolbarView, playToggleView, playerView, lottieAnimation, ivPlay, whatsappShareBtn, facebookShareBtn, messengerShareBtn, tiktokShareBtn, snapchatShareBtn, youtubeShareBtn, insShareBtn, moreShareBtn, adCardView, nativeAdLayout);
        }
        // Example: with whatsappShareBtn missing, the five earlier checks pass, id equals
        // R.id.whatsappShareBtn, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

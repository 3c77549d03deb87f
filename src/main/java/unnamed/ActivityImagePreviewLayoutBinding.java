/*
 * Wraps the views of the image-preview layout so callers reach them as typed fields instead of
 * repeated findViewById calls. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each required child in a fixed order, turns the included title bar into a
 * nested TitleBarBinding, and builds the immutable holder only when every lookup succeeds. If a
 * child is absent, bind stops at the first one and throws a NullPointerException naming its
 * resource, so a layout change that drops or renames an ID fails at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.c.core.VirtualVideoView;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of activity_image_preview_layout, each checked non-null in bind.
 */
public final class ActivityImagePreviewLayoutBinding {
    /**
     * This is the inflated layout's root itself; bind casts the view it is given to
     * ConstraintLayout, so a root of another type fails with a ClassCastException.
     */
    public final ConstraintLayout rootView;
    /**
     * Nested binding for the included title bar, made by TitleBarBinding.bind from the view found
     * under include2, not a plain view.
     */
    public final TitleBarBinding include2;
    public final MaterialCardView materialCardView;
    public final VirtualVideoView player;
    public final ImageView ivPlayerState;
    public final FrameLayout flWatermark;
    public final LottieAnimationView lottieAnimation;
    public final ProgressBar ahProgressBar;
    public final RecyclerView recyclerViewMedia;
    public final SeekBar sbMusicFactor;
    public final TextView tvMusicFactor;
    public final TextView btnChangeMusic;
    public final TextView btnResetMusic;

    /**
     * Private, so instances only come out of bind, after every argument has been checked non-null.
     */
    private ActivityImagePreviewLayoutBinding(ConstraintLayout rootView, TitleBarBinding include2, MaterialCardView materialCardView, VirtualVideoView player, ImageView ivPlayerState, FrameLayout flWatermark, LottieAnimationView lottieAnimation, ProgressBar ahProgressBar, RecyclerView recyclerViewMedia, SeekBar sbMusicFactor, TextView tvMusicFactor, TextView btnChangeMusic, TextView btnResetMusic) {
        this.rootView = rootView;
        this.include2 = include2;
        this.materialCardView = materialCardView;
        this.player = player;
        this.ivPlayerState = ivPlayerState;
        this.flWatermark = flWatermark;
        this.lottieAnimation = lottieAnimation;
        this.ahProgressBar = ahProgressBar;
        this.recyclerViewMedia = recyclerViewMedia;
        this.sbMusicFactor = sbMusicFactor;
        this.tvMusicFactor = tvMusicFactor;
        this.btnChangeMusic = btnChangeMusic;
        this.btnResetMusic = btnResetMusic;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityImagePreviewLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root receives no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityImagePreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching is requested, so the returned view is
        // the layout root that bind expects; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_image_preview_layout, parent, false);
        // When attachToParent is true the parent must be non-null, since it is dereferenced to add
        // the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImagePreviewLayoutBinding bind(View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // lookup that failed, for the message below.
        int id;
        missingId: {
            id = R.id.include2;
            View include2View = rootView.findViewById(id);
            if (include2View == null) {
                break missingId;
            }
            // Only this lookup becomes a nested binding; every later lookup stores the found view
            // directly.
            TitleBarBinding include2 = TitleBarBinding.bind(include2View);
            id = R.id.materialCardView;
            MaterialCardView materialCardView = rootView.findViewById(id);
            if (materialCardView == null) {
                break missingId;
            }
            id = R.id.player;
            VirtualVideoView player = rootView.findViewById(id);
            if (player == null) {
                break missingId;
            }
            id = R.id.ivPlayerState;
            ImageView ivPlayerState = rootView.findViewById(id);
            if (ivPlayerState == null) {
                break missingId;
            }
            id = R.id.flWatermark;
            FrameLayout flWatermark = rootView.findViewById(id);
            if (flWatermark == null) {
                break missingId;
            }
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = rootView.findViewById(id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = R.id.ahProgressBar;
            ProgressBar ahProgressBar = rootView.findViewById(id);
            if (ahProgressBar == null) {
                break missingId;
            }
            id = R.id.recyclerViewMedia;
            RecyclerView recyclerViewMedia = rootView.findViewById(id);
            if (recyclerViewMedia == null) {
                break missingId;
            }
            id = R.id.sbMusicFactor;
            SeekBar sbMusicFactor = rootView.findViewById(id);
            if (sbMusicFactor == null) {
                break missingId;
            }
            id = R.id.tvMusicFactor;
            TextView tvMusicFactor = rootView.findViewById(id);
            if (tvMusicFactor == null) {
                break missingId;
            }
            id = R.id.btnChangeMusic;
            TextView btnChangeMusic = rootView.findViewById(id);
            if (btnChangeMusic == null) {
                break missingId;
            }
            id = R.id.btnResetMusic;
            TextView btnResetMusic = rootView.findViewById(id);
            if (btnResetMusic == null) {
                break missingId;
            }
            return new ActivityImagePreviewLayoutBinding((ConstraintLayout) rootView, include2, materialCardView, player, ivPlayerState, flWatermark, lottieAnimation, ahProgressBar, recyclerViewMedia, sbMusicFactor, tvMusicFactor, btnChangeMusic, btnResetMusic);
        }
        // Reached only through a break. For example, if sbMusicFactor is absent, id still equals
        // R.id.sbMusicFactor, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_video_preview layout. inflate builds the layout
 * and hands its root to bind, which looks each required view up by id in a fixed order and calls
 * the private constructor only once all of them are found. The first view that is missing stops
 * the lookup, and a NullPointerException names its resource. The nested resolutionLayout view is
 * wrapped in its own ResolutionLayoutBinding rather than held as a plain view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.c.core.VirtualVideoView;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of activity_video_preview, each checked non-null in bind.
 */
public final class ActivityVideoPreviewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView materialCardView;
    public final VirtualVideoView mMediaPlayer;
    public final ImageView ivPlayerState;
    public final FrameLayout flWatermark;
    public final LottieAnimationView lottieAnimation;
    public final SeekBar seekBar;
    public final RecyclerView recyclerViewMedia;
    public final TextView btnChangeMusic;
    public final TextView btnResetMusic;
    /**
     * A binding of the included layout, built by ResolutionLayoutBinding.bind from the view found
     * under R.id.resolutionLayout.
     */
    public final ResolutionLayoutBinding resolutionLayout;

    /**
     * Private, so bind is the only way in, and each argument has already passed its null check
     * there.
     */
    private ActivityVideoPreviewBinding(ConstraintLayout rootView, MaterialCardView materialCardView, VirtualVideoView mMediaPlayer, ImageView ivPlayerState, FrameLayout flWatermark, LottieAnimationView lottieAnimation, SeekBar seekBar, RecyclerView recyclerViewMedia, TextView btnChangeMusic, TextView btnResetMusic, ResolutionLayoutBinding resolutionLayout) {
        this.rootView = rootView;
        this.materialCardView = materialCardView;
        this.mMediaPlayer = mMediaPlayer;
        this.ivPlayerState = ivPlayerState;
        this.flWatermark = flWatermark;
        this.lottieAnimation = lottieAnimation;
        this.seekBar = seekBar;
        this.recyclerViewMedia = recyclerViewMedia;
        this.btnChangeMusic = btnChangeMusic;
        this.btnResetMusic = btnResetMusic;
        this.resolutionLayout = resolutionLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing, so the caller must add getRoot() to a window
     * or view itself.
     */
    public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and then added by hand when attachToParent is true,
     * so parent must be non-null in that case.
     */
    public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets every failed lookup jump to one error path, and id always holds the
     * last id tried. For example, if seekBar is absent, id is R.id.seekBar when the block is left,
     * so the message names that view and not an earlier one.
     */
    public static ActivityVideoPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.materialCardView;
            MaterialCardView materialCardView = rootView.findViewById(id);
            if (materialCardView == null) {
                break missingId;
            }
            id = R.id.mMediaPlayer;
            VirtualVideoView mMediaPlayer = rootView.findViewById(id);
            if (mMediaPlayer == null) {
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
            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.recyclerViewMedia;
            RecyclerView recyclerViewMedia = rootView.findViewById(id);
            if (recyclerViewMedia == null) {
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
            id = R.id.resolutionLayout;
            View resolutionLayoutView = rootView.findViewById(id);
            if (resolutionLayoutView == null) {
                break missingId;
            }
            ResolutionLayoutBinding resolutionLayout = ResolutionLayoutBinding.bind(resolutionLayoutView);
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, materialCardView, mMediaPlayer, ivPlayerState, flWatermark, lottieAnimation, seekBar, recyclerViewMedia, btnChangeMusic, btnResetMusic, resolutionLayout);
        }
        // Reached only through a break, and it turns the numeric id into its resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the material-details screen's views. These are a toolbar, a PlayerView
 * with an image and Lottie animation beside it, play and watch-ad controls, a list, and a card
 * holding a native ad layout. inflate turns the layout into a view tree and hands its root to
 * bind, which finds ten required children in order and builds the holder only if all of them
 * exist. The first absent child ends the search with a NullPointerException carrying its resource
 * name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.view.MaterialToolbar;

/**
 * Holds the views of activity_material_details, each checked non-null in bind.
 */
public final class ActivityMaterialDetailsBinding {
    /**
     * Root of the inflated layout; bind requires it to be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final MaterialToolbar toolbarView;
    public final PlayerView videoPlayer;
    public final ImageView ivVideoPlayer;
    public final LottieAnimationView lottieAnimation;
    public final AppCompatImageView ivPlay;
    /**
     * playButton and watchAdButton are held as plain View, so any view class under those IDs binds
     * without a cast error.
     */
    public final View playButton;
    public final View watchAdButton;
    public final RecyclerView recyclerView;
    public final MaterialCardView adCardView;
    public final NativeAdLayout nativeAdLayout;

    /**
     * Private; only bind constructs it, after all ten lookups succeed.
     */
    private ActivityMaterialDetailsBinding(LinearLayout rootView, MaterialToolbar toolbarView, PlayerView videoPlayer, ImageView ivVideoPlayer, LottieAnimationView lottieAnimation, AppCompatImageView ivPlay, View playButton, View watchAdButton, RecyclerView recyclerView, MaterialCardView adCardView, NativeAdLayout nativeAdLayout) {
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.videoPlayer = videoPlayer;
        this.ivVideoPlayer = ivVideoPlayer;
        this.lottieAnimation = lottieAnimation;
        this.ivPlay = ivPlay;
        this.playButton = playButton;
        this.watchAdButton = watchAdButton;
        this.recyclerView = recyclerView;
        this.adCardView = adCardView;
        this.nativeAdLayout = nativeAdLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMaterialDetailsBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ActivityMaterialDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below so that bind always receives the inflated root
        // itself, not the parent; the parent, if any, only sets layout params.
        View root = inflater.inflate(R.layout.activity_material_details, parent, false);
        // A true flag with a null parent throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMaterialDetailsBinding bind(View rootView) {
        // Kept outside the labelled block so that the failing ID survives the break.
        int id;
        missingId: {
            id = R.id.toolbarView;
            MaterialToolbar toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            id = R.id.videoPlayer;
            // findViewById's generic return is cast to the local variable's type, so a view of the
            // wrong class fails with ClassCastException rather than with the missing-ID error.
            PlayerView videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }
            id = R.id.ivVideoPlayer;
            ImageView ivVideoPlayer = rootView.findViewById(id);
            if (ivVideoPlayer == null) {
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
            id = R.id.playButton;
            View playButton = rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.watchAdButton;
            View watchAdButton = rootView.findViewById(id);
            if (watchAdButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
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
            return new ActivityMaterialDetailsBinding((LinearLayout) rootView, toolbarView, videoPlayer, ivVideoPlayer, lottieAnimation, ivPlay, playButton, watchAdButton, recyclerView, adCardView, nativeAdLayout);
        }
        // Example: if only nativeAdLayout is absent, the nine earlier lookups pass, id holds
        // R.id.nativeAdLayout, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

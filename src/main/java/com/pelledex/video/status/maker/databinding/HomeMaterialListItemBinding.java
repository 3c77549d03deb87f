/*
 * Gives typed access to the seven child views of a home_material_list_item: a MaterialCardView, an
 * ARImageView, and five further image and text views. inflate and bind produce the same result;
 * inflate just creates the tree first. A returned binding always holds all seven views, because
 * bind throws at the first one it cannot find.
 */
package com.pelledex.video.status.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.view.ARImageView;

/**
 * Holds the views of home_material_list_item, each checked non-null in bind.
 */
public final class HomeMaterialListItemBinding {
    /**
     * The same view bind received, kept for getRoot; the other fields were all found beneath it.
     */
    public final FrameLayout rootView;
    public final MaterialCardView cardView;
    public final ARImageView materialCoverIv;
    public final TextView materialHotTv;
    public final ImageView ivTypeImage;
    public final ImageView ivTypeVideo;
    public final TextView materialTitleTv;
    public final TextView materialUsageTv;

    private HomeMaterialListItemBinding(FrameLayout rootView, MaterialCardView cardView, ARImageView materialCoverIv, TextView materialHotTv, ImageView ivTypeImage, ImageView ivTypeVideo, TextView materialTitleTv, TextView materialUsageTv) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.materialCoverIv = materialCoverIv;
        this.materialHotTv = materialHotTv;
        this.ivTypeImage = ivTypeImage;
        this.ivTypeVideo = ivTypeVideo;
        this.materialTitleTv = materialTitleTv;
        this.materialUsageTv = materialUsageTv;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeMaterialListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; addView happens before bind, so a
     * missing child still throws after the root has already been attached.
     */
    public static HomeMaterialListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_material_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null. For example, a layout lacking both
     * ivTypeImage and materialTitleTv reports only ivTypeImage, so fixing one missing id can
     * reveal the next on the following run.
     */
    public static HomeMaterialListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cardView;
            MaterialCardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.materialCoverIv;
            ARImageView materialCoverIv = rootView.findViewById(id);
            if (materialCoverIv == null) {
                break missingId;
            }
            id = R.id.materialHotTv;
            TextView materialHotTv = rootView.findViewById(id);
            if (materialHotTv == null) {
                break missingId;
            }
            id = R.id.ivTypeImage;
            ImageView ivTypeImage = rootView.findViewById(id);
            if (ivTypeImage == null) {
                break missingId;
            }
            id = R.id.ivTypeVideo;
            ImageView ivTypeVideo = rootView.findViewById(id);
            if (ivTypeVideo == null) {
                break missingId;
            }
            id = R.id.materialTitleTv;
            TextView materialTitleTv = rootView.findViewById(id);
            if (materialTitleTv == null) {
                break missingId;
            }
            id = R.id.materialUsageTv;
            TextView materialUsageTv = rootView.findViewById(id);
            if (materialUsageTv == null) {
                break missingId;
            }
            // Only reached after every lookup succeeded; the unchecked FrameLayout cast throws if
            // the layout's root is some other type.
            return new HomeMaterialListItemBinding((FrameLayout) rootView, cardView, materialCoverIv, materialHotTv, ivTypeImage, ivTypeVideo, materialTitleTv, materialUsageTv);
        }
        // Reached only through a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

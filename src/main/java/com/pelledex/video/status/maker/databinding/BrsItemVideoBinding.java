/*
 * Binds the brs_item_video layout: inflate creates the tree and bind pulls out the image and text
 * children, failing at once when either is absent so callers never get a partial binding.
 */
package com.pelledex.video.status.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of brs_item_video, each checked non-null in bind.
 */
public final class BrsItemVideoBinding {
    public final FrameLayout rootView;
    public final ImageView thumbnail;
    public final TextView resourceDurationTv;

    private BrsItemVideoBinding(FrameLayout rootView, ImageView thumbnail, TextView resourceDurationTv) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.resourceDurationTv = resourceDurationTv;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's own layout_ attributes are not applied until it is
     * added somewhere.
     */
    public static BrsItemVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrsItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.brs_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root itself must be a FrameLayout, since it is cast without a check; a different root
     * type gives a ClassCastException after both children are found.
     */
    public static BrsItemVideoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.thumbnail;
            ImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.resourceDurationTv;
            TextView resourceDurationTv = rootView.findViewById(id);
            if (resourceDurationTv == null) {
                break missingId;
            }
            return new BrsItemVideoBinding((FrameLayout) rootView, thumbnail, resourceDurationTv);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

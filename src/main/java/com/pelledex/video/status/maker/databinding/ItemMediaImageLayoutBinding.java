/*
 * Binds item_media_image_layout, a FrameLayout holding two image views and a text view. Callers
 * either inflate it or bind an existing tree; in both cases bind checks all three children and
 * throws rather than return a binding with a null field.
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
 * Holds the views of item_media_image_layout, each checked non-null in bind.
 */
public final class ItemMediaImageLayoutBinding {
    public final FrameLayout rootView;
    public final ImageView ivItemImage;
    public final ImageView ivAddItem;
    public final TextView txtOrder;

    private ItemMediaImageLayoutBinding(FrameLayout rootView, ImageView ivItemImage, ImageView ivAddItem, TextView txtOrder) {
        this.rootView = rootView;
        this.ivItemImage = ivItemImage;
        this.ivAddItem = ivAddItem;
        this.txtOrder = txtOrder;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemMediaImageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false makes the call return the layout's own root rather than
     * parent, which is what bind needs; attaching is then done by hand.
     */
    public static ItemMediaImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and all its descendants, so a deeply nested child is still
     * found; only an id absent from the whole tree leads to the throw.
     */
    public static ItemMediaImageLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivItemImage;
            ImageView ivItemImage = rootView.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }
            id = R.id.ivAddItem;
            ImageView ivAddItem = rootView.findViewById(id);
            if (ivAddItem == null) {
                break missingId;
            }
            id = R.id.txtOrder;
            TextView txtOrder = rootView.findViewById(id);
            if (txtOrder == null) {
                break missingId;
            }
            return new ItemMediaImageLayoutBinding((FrameLayout) rootView, ivItemImage, ivAddItem, txtOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

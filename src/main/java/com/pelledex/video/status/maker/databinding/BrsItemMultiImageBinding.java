/*
 * Wraps one inflated brs_item_multi_image tree so callers reach its five child views through final
 * fields instead of repeated lookups. Both inflate paths end in bind, which looks up the ids in a
 * fixed order and either returns a complete binding or throws, so no field of a returned binding
 * is null.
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
 * Holds the views of brs_item_multi_image, each checked non-null in bind.
 */
public final class BrsItemMultiImageBinding {
    public final FrameLayout rootView;
    public final FrameLayout itemContainer;
    public final ImageView img;
    public final ImageView placeholder;
    public final ImageView del;
    public final TextView order;

    /**
     * Private, so every instance comes from bind after each view has passed its null check.
     */
    private BrsItemMultiImageBinding(FrameLayout rootView, FrameLayout itemContainer, ImageView img, ImageView placeholder, ImageView del, TextView order) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.img = img;
        this.placeholder = placeholder;
        this.del = del;
        this.order = order;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static BrsItemMultiImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and added by hand afterwards; parent
     * still supplies the root's layout params, and passing true with a null parent fails at
     * addView.
     */
    public static BrsItemMultiImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.brs_item_multi_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrsItemMultiImageBinding bind(View rootView) {
        int id;
        // Each break leaves id at the first lookup that came back null, so the error names that
        // view; for example, if img is absent, id stays R.id.img and nothing after it is checked.
        missingId: {
            id = R.id.item_container;
            FrameLayout itemContainer = rootView.findViewById(id);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }
            id = R.id.placeholder;
            ImageView placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }
            id = R.id.del;
            ImageView del = rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }
            id = R.id.order;
            TextView order = rootView.findViewById(id);
            if (order == null) {
                break missingId;
            }
            return new BrsItemMultiImageBinding((FrameLayout) rootView, itemContainer, img, placeholder, del, order);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

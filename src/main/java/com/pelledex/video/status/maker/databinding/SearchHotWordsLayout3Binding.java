/*
 * Binds search_hot_words_layout_3: a FrameLayout root with an image view, a plain View and a text
 * view. bind validates all three and throws on the first missing one, so a returned binding can be
 * used without null checks.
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
 * Holds the views of search_hot_words_layout_3, each checked non-null in bind.
 */
public final class SearchHotWordsLayout3Binding {
    public final FrameLayout rootView;
    public final ImageView xuanCornerImageView;
    /**
     * Typed only as View, so any view class carrying this id satisfies bind.
     */
    public final View viewOverlay;
    public final TextView wordsTv;

    private SearchHotWordsLayout3Binding(FrameLayout rootView, ImageView xuanCornerImageView, View viewOverlay, TextView wordsTv) {
        this.rootView = rootView;
        this.xuanCornerImageView = xuanCornerImageView;
        this.viewOverlay = viewOverlay;
        this.wordsTv = wordsTv;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the root is left detached for the caller to add.
     */
    public static SearchHotWordsLayout3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchHotWordsLayout3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_hot_words_layout_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere; it must contain all three ids and have a
     * FrameLayout root.
     */
    public static SearchHotWordsLayout3Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.xuanCornerImageView;
            ImageView xuanCornerImageView = rootView.findViewById(id);
            if (xuanCornerImageView == null) {
                break missingId;
            }
            id = R.id.viewOverlay;
            View viewOverlay = rootView.findViewById(id);
            if (viewOverlay == null) {
                break missingId;
            }
            id = R.id.wordsTv;
            TextView wordsTv = rootView.findViewById(id);
            if (wordsTv == null) {
                break missingId;
            }
            return new SearchHotWordsLayout3Binding((FrameLayout) rootView, xuanCornerImageView, viewOverlay, wordsTv);
        }
        // The id is resolved through rootView's Resources so the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

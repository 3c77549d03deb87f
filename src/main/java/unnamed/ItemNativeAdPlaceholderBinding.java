/*
 * Inflates or binds the native ad placeholder layout and keeps typed references to its root frame,
 * the card and the two ad containers. Bind looks the three child views up in a fixed order and
 * throws on the first one absent, naming it by resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of item_native_ad_placeholder, each checked non-null in bind.
 */
public final class ItemNativeAdPlaceholderBinding {
    public final FrameLayout rootView;
    public final MaterialCardView cardView;
    public final NativeAdLayout nativeAdLayout;
    public final FrameLayout nativeAdmobAdLayout;

    private ItemNativeAdPlaceholderBinding(FrameLayout rootView, MaterialCardView cardView, NativeAdLayout nativeAdLayout, FrameLayout nativeAdmobAdLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.nativeAdLayout = nativeAdLayout;
        this.nativeAdmobAdLayout = nativeAdmobAdLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemNativeAdPlaceholderBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root from its XML
        // attributes.
        return inflate(inflater, null, false);
    }

    public static ItemNativeAdPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the view is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_native_ad_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNativeAdPlaceholderBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before checking, so a break leaves id naming the missing view;
        // example: a layout without nativeAdLayout ends in a message carrying that id's resource
        // name.
        missingId: {
            id = R.id.cardView;
            MaterialCardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.nativeAdLayout;
            NativeAdLayout nativeAdLayout = rootView.findViewById(id);
            if (nativeAdLayout == null) {
                break missingId;
            }
            id = R.id.nativeAdmobAdLayout;
            FrameLayout nativeAdmobAdLayout = rootView.findViewById(id);
            if (nativeAdmobAdLayout == null) {
                break missingId;
            }
            // The root itself must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            return new ItemNativeAdPlaceholderBinding((FrameLayout) rootView, cardView, nativeAdLayout, nativeAdmobAdLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

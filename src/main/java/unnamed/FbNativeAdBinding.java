/*
 * Holds typed references to the views of the native ad item layout, built either by inflating that
 * layout or by looking up each required view by ID in an existing root. bind checks the views in a
 * fixed order and, at the first one not found, throws a NullPointerException naming its resource.
 * The root view also serves as rootContainer and must be a FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.ads.MediaView;
import com.pelledex.video.status.maker.R;

/** The type Fb native ad binding. */
public final class FbNativeAdBinding {

    /** The Root view. */
    public final FrameLayout rootView;

    /** The Ad choices container. */
    public final LinearLayout adChoicesContainer;

    /** The Ad media extra. */
    public final ImageView adMediaExtra;

    /** The Root container. */
    public final FrameLayout rootContainer;

    /** The Native ad body. */
    public final TextView nativeAdBody;

    /** The Native ad call to action. */
    public final AppCompatButton nativeAdCallToAction;

    /** The Native ad icon. */
    public final MediaView nativeAdIcon;

    /** The Native ad media. */
    public final MediaView nativeAdMedia;

    /** The Native ad title. */
    public final TextView nativeAdTitle;

    // adAttribution and llayout are required to exist but are not kept.
    public FbNativeAdBinding(FrameLayout rootView, TextView adAttribution,
                              LinearLayout adChoicesContainer, ImageView adMediaExtra,
                              FrameLayout rootContainer, LinearLayout llayout,
                              TextView nativeAdBody, AppCompatButton nativeAdCallToAction,
                              MediaView nativeAdIcon, MediaView nativeAdMedia,
                              TextView nativeAdTitle) {
        this.rootView = rootView;
        this.adChoicesContainer = adChoicesContainer;
        this.adMediaExtra = adMediaExtra;
        this.rootContainer = rootContainer;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdMedia = nativeAdMedia;
        this.nativeAdTitle = nativeAdTitle;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate fb native ad binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToParent the attach to parent
     * @return the fb native ad binding
     */
    public static FbNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root rather
        // than the parent; the root is then added to the parent by hand when requested.
        View root = inflater.inflate(R.layout.item_fb_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind fb native ad binding.
     *
     * @param rootView the root view
     * @return the fb native ad binding
     */
    public static FbNativeAdBinding bind(View rootView) {
        // id always holds the ID currently being checked, so after a break it names the first view
        // that was not found.
        int id;
        // Breaking out of the labeled block skips the return and falls through to the exception;
        // passing every check returns the binding.
        missingId: {
            id = R.id.ad_attribution;
            TextView adAttribution = rootView.findViewById(id);
            if (adAttribution == null) {
                break missingId;
            }

            id = R.id.ad_choices_container;
            LinearLayout adChoicesContainer = rootView.findViewById(id);
            if (adChoicesContainer == null) {
                break missingId;
            }

            id = R.id.ad_media_extra;
            ImageView adMediaExtra = rootView.findViewById(id);
            if (adMediaExtra == null) {
                break missingId;
            }

            // The root itself is used as the root container; this cast throws ClassCastException
            // if the layout root is not a FrameLayout, and no null check guards it.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.llayout;
            LinearLayout llayout = rootView.findViewById(id);
            if (llayout == null) {
                break missingId;
            }

            id = R.id.native_ad_body;
            TextView nativeAdBody = rootView.findViewById(id);
            if (nativeAdBody == null) {
                break missingId;
            }

            id = R.id.native_ad_call_to_action;
            AppCompatButton nativeAdCallToAction = rootView.findViewById(id);
            if (nativeAdCallToAction == null) {
                break missingId;
            }

            id = R.id.native_ad_icon;
            MediaView nativeAdIcon = rootView.findViewById(id);
            if (nativeAdIcon == null) {
                break missingId;
            }

            id = R.id.native_ad_media;
            MediaView nativeAdMedia = rootView.findViewById(id);
            if (nativeAdMedia == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            TextView nativeAdTitle = rootView.findViewById(id);
            if (nativeAdTitle == null) {
                break missingId;
            }

            return new FbNativeAdBinding((FrameLayout) rootView, adAttribution, adChoicesContainer, adMediaExtra,
                    rootContainer, llayout, nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdMedia,
                    nativeAdTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, so a
        // missing title view reports the name of native_ad_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

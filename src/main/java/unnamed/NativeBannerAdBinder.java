package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 * Auxiliary class for binding {@link NativeBannerAd} components
 * to the views of a native ad layout.
 */
public final class NativeBannerAdBinder {

    /**
     * @param adChoicesViewId Identifier of the container for the {@link AdOptionsView} in your native ad layout.
     * @param titleViewId Identifier of the {@link TextView} component
     *                    that will hold the advertiser name from the ad.
     * @param socialContextViewId Identifier of the {@link TextView} component
     *                            that will hold advertiser's social context information from the ad.
     * @param sponsoredViewId Identifier of the {@link TextView} component
     *                        that will hold the sponsored label.
     * @param mediaViewId Identifier of the {@link MediaView} component
     *                    that the ad is registered with for interaction.
     * @param ctaViewId Identifier of the {@link Button} component
     *                  that will hold the CTA from the ad.
     * @param clickableViewIds Identifier of the {@link View} components from the ad layout
     *                         that should be used to handle touch events of this component.
     * */
    public NativeBannerAdBinder(@Nullable Integer adChoicesViewId,
                                @Nullable Integer titleViewId,
                                @Nullable Integer socialContextViewId,
                                @Nullable Integer sponsoredViewId,
                                @Nullable Integer mediaViewId,
                                @Nullable Integer ctaViewId,
                                @NonNull ArrayList<Integer> clickableViewIds) {
        this.adChoicesViewId = adChoicesViewId;
        this.titleViewId = titleViewId;
        this.socialContextViewId = socialContextViewId;
        this.sponsoredViewId = sponsoredViewId;
        this.mediaViewId = mediaViewId;
        this.ctaViewId = ctaViewId;
        this.clickableViewIds = clickableViewIds;
    }

    /**
     * Inflate the given layout, add it to the {@link NativeAdLayout} and bind the {@link NativeBannerAd} to it.
     * @param activity Activity where this inflated object will be used. Necessary for {@link AdOptionsView}.
     * @param layout The layout used to display the ad.
     * @param nativeAdLayout The {@link NativeAdLayout} component displaying the ad.
     * @param nativeBannerAd The {@link NativeBannerAd} you want to bind to the ad layout.
     *
     * @return The {@link View} with assigned properties.
     */
    @NonNull
    public View inflate2(@NonNull AppCompatActivity activity,
                        int layout,
                        @NonNull NativeAdLayout nativeAdLayout,
                        @NonNull NativeBannerAd nativeBannerAd) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View adView = inflater.inflate(layout, null);
        nativeAdLayout.addView(adView);
        if (this.backgroundColor.length() > 0) adView.setBackgroundColor(Color.parseColor(this.backgroundColor));
        if (adChoicesViewId != null) {
            ViewGroup adChoicesContainer = adView.findViewById(adChoicesViewId);
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }
        }
        bindAdView(adView, nativeBannerAd);
        return adView;
    }

    /**
     *  Bind a {@link View} from {@link NativeBannerAd} with its properties assigned.
     * @param adView The {@link View} view to bind.
     * @param nativeBannerAd The {@link NativeBannerAd} you want to bind to the ad layout.
     * */
    public void bindAdView(@NonNull View adView, @NonNull NativeBannerAd nativeBannerAd)
    {
        if (this.titleViewId != null) {
            TextView nativeAdTitle = adView.findViewById(titleViewId);
            if (nativeAdTitle != null) {
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                if (this.titleColor.length() > 0) nativeAdTitle.setTextColor(Color.parseColor(this.titleColor));
            }
        }

        if (this.socialContextViewId != null) {
            TextView nativeAdSocialContext = adView.findViewById(socialContextViewId);
            if (nativeAdSocialContext != null) {
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                if (this.bodyColor.length() > 0) nativeAdSocialContext.setTextColor(Color.parseColor(this.bodyColor));
            }
        }

        if (sponsoredViewId != null) {
            TextView nativeAdSponsoredLabel = adView.findViewById(sponsoredViewId);
            if (nativeAdSponsoredLabel != null) {
                nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                if (this.bodyColor.length() > 0) nativeAdSponsoredLabel.setTextColor(Color.parseColor(this.bodyColor));
            }
        }

        if (this.ctaViewId != null) {
            Button nativeAdCallToAction = adView.findViewById(ctaViewId);
            if (nativeAdCallToAction != null) {
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                ViewUtils.beVisibleIf(nativeAdCallToAction, nativeBannerAd.hasCallToAction());
                if (this.ctaTextColor.length() > 0) nativeAdCallToAction.setTextColor(Color.parseColor(this.ctaTextColor));
                if (this.ctaBackground.length() > 0) {
                    if (nativeAdCallToAction instanceof MaterialButton && this.cornerRadius > 0) {
                        ((MaterialButton) nativeAdCallToAction).setCornerRadius((int) (this.cornerRadius));
                        nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.ctaBackground)));
                    } else {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setColor(Color.parseColor(this.ctaBackground));
                        shape.setCornerRadius(this.cornerRadius);
                        nativeAdCallToAction.setBackgroundDrawable(shape);
                    }
                }
            }
        }

        ArrayList<View> clickableViews = new ArrayList<>();
        for (int clickableViewId : this.clickableViewIds) {
            View clickableView = adView.findViewById(clickableViewId);
            if (clickableView != null) clickableViews.add(clickableView);
        }

        if (this.mediaViewId != null) {
            MediaView nativeAdMediaView = adView.findViewById(mediaViewId);
            if (nativeAdMediaView != null) {
                nativeBannerAd.registerViewForInteraction(adView, nativeAdMediaView, clickableViews);
            }
        }
    }

    /**
     * Configuration of this ad colors and design.
     *
     * @param titleColor Color string for the ad's title (example: "#FFFFFF").
     * @param bodyColor Color string for the social context and sponsored label (example: "#FFFFFF").
     * @param ctaBackground Color string for the background of the ad's CTA (example: "#FFFFFF").
     * @param ctaTextColor Color string for the text of the ad's CTA (example: "#FFFFFF").
     * @param cornerRadius Corner radius of the CTA's background.
     * @param background Color string for the background of the whole ad (example: "#FFFFFF").
     */
    public void setColors(String titleColor, String bodyColor, String ctaBackground, String ctaTextColor, float cornerRadius, String background) {
        this.titleColor = titleColor;
        this.bodyColor = bodyColor;
        this.ctaBackground = ctaBackground;
        this.ctaTextColor = ctaTextColor;
        this.cornerRadius = cornerRadius;
        this.backgroundColor = background;
    }

    public String titleColor = "";
    public String bodyColor = "";
    public String ctaBackground = "";
    public String ctaTextColor = "";
    public String backgroundColor = "";
    public float cornerRadius = 0;

    @Nullable
    public final Integer adChoicesViewId;
    @Nullable
    public final Integer titleViewId;
    @Nullable
    public final Integer mediaViewId;
    @Nullable
    public final Integer sponsoredViewId;
    @Nullable
    public final Integer socialContextViewId;
    @Nullable
    public final Integer ctaViewId;
    @NonNull
    public final ArrayList<Integer> clickableViewIds;
}

/*
 * Loads a native banner for a card through the app's ad carousel and binds it into a
 * MaterialCardView. loadBanner hands the carousel a one-argument callback. Depending on the
 * result's type, the callback stores either a Facebook NativeBannerAd or a UnifiedNativeAd in this
 * controller's fields and calls the matching bind method. Each bind method reads the remote style
 * JSON under nativeBanner (its "facebook" or "admob" object) and pushes text and button colors
 * into a view binder. It then sets the card's fill and stroke and makes the card visible. The
 * fields must be set before the bind method that reads them runs.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCardController {
    public final BaseActivity activity;
    /**
     * The last UnifiedNativeAd received from the carousel. bindBottomBanner binds nothing while
     * this is null.
     */
    public UnifiedNativeAd callback;
    /**
     * The last Facebook banner received. bindFacebookBanner returns early while this is null, and
     * otherwise unregisters it from earlier views before binding it again.
     */
    public NativeBannerAd nativeBannerAd;

    public AdCardController(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    public final void setCallback(UnifiedNativeAd callback) {
        this.callback = callback;
    }

    /**
     * Requests one ad and binds it into view once it arrives. Nothing is bound directly here;
     * binding happens only inside the callback, so the card keeps its current state until a
     * non-null result of a known type comes back.
     */
    public final void loadBanner(final MaterialCardView view, final NativeAdLayout nativeAdLayout) {
        // Single-argument callback in Kotlin lambda form (arity 1)
        final class AdResultHandler extends Lambda implements Function1 {
            public AdResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResult(obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(Object obj) {
                // The result can arrive after the activity has been destroyed, so adding ad views
                // to it is skipped.
                if (AdCardController.this.getActivity().isDestroyed()) {
                    return;
                }
                if (obj == null) {
                    return;
                }
                // A NativeBannerAd goes to the Facebook binding. A UnifiedNativeAd becomes the
                // callback for the bottom binding. A result of any other type is ignored.
                if (obj instanceof NativeBannerAd) {
                    AdCardController.this.nativeBannerAd = (NativeBannerAd) obj;
                    AdCardController.this.bindFacebookBanner(view, nativeAdLayout);
                } else if (obj instanceof UnifiedNativeAd) {
                    AdCardController.this.setCallback((UnifiedNativeAd) obj);
                    AdCardController.this.bindBottomBanner(view);
                }
            }
        }
        this.activity.getApp().getAdCarousel().requestAd(this.activity, new AdResultHandler());
    }

    /**
     * Binds the stored UnifiedNativeAd into the card using the "admob" style. Every style value
     * starts empty or zero, so missing settings, empty JSON or absent keys leave the layout's own
     * colors in place. Any exception is swallowed, including a JSON parse error or a color string
     * that Color.parseColor rejects. The card may then be left partly updated or not updated at
     * all.
     */
    public final void bindBottomBanner(final MaterialCardView adPlaceholderView) {
        int borderSize;
        try {
            RemoteAdSettings adSettings = this.activity.getApp().getAdSettings();
            float ctaCorner = 0.0F;
            String background = "";
            String bodyColor = "";
            String ctaBackground = bodyColor;
            String ctaTextColor = ctaBackground;
            String titleColor = ctaTextColor;
            String borderColor = titleColor;
            borderSize = 0;
            String json;
            // Each step needs the one before it: settings, a non-null and non-empty style string,
            // a nativeBanner object, then an admob object. If any step fails, the defaults are
            // kept.
            if (adSettings != null && (json = adSettings.getStyleJson()) != null) {
                if (json.length() > 0) {
                    JSONObject nativeBanner = new JSONObject(json).optJSONObject("nativeBanner");
                    if (nativeBanner != null) {
                        JSONObject style = nativeBanner.optJSONObject("admob");
                        if (style != null) {
                            String border = style.optString("borderColor");
                            borderSize = style.optInt("borderSize");
                            String title = style.optString("titleColor");
                            bodyColor = style.optString("bodyColor");
                            ctaBackground = style.optString("ctaBackground");
                            ctaTextColor = style.optString("ctaTextColor");
                            // optDouble returns NaN when ctaRadius is absent, and that NaN is
                            // passed on as the corner radius.
                            ctaCorner = (float) style.optDouble("ctaRadius");
                            background = style.optString("background");
                            borderColor = border;
                            titleColor = title;
                        }
                    }
                }
            }
            UnifiedNativeAd adListener = this.callback;
            if (adListener != null) {
                // Maps each ad asset to a view id in item_bottom_native. The two null slots leave
                // those assets without a view.
                NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder(Integer.valueOf(R.id.ad_headline), Integer.valueOf(R.id.ad_body), Integer.valueOf(R.id.ad_advertiser), Integer.valueOf(R.id.ad_stars), Integer.valueOf(R.id.ad_price), Integer.valueOf(R.id.ad_store), Integer.valueOf(R.id.ad_app_icon), null, Integer.valueOf(R.id.ad_call_to_action), null);
                nativeAdViewBinder.setStyle(titleColor, bodyColor, ctaBackground, ctaTextColor, ctaCorner, background);
                View adView = nativeAdViewBinder.createAdView(this.activity, R.layout.item_bottom_native, adListener);
                // Clearing first means the card holds a single ad view, even when this runs again
                // for a new ad.
                adPlaceholderView.removeAllViews();
                adPlaceholderView.addView(adView);
                ViewUtils.beVisible(adPlaceholderView);
                // The card fill comes from bodyColor. Empty strings are skipped because
                // Color.parseColor would throw on them.
                if (bodyColor.length() > 0) {
                    adPlaceholderView.setCardBackgroundColor(Color.parseColor(bodyColor));
                }
                if (borderColor.length() > 0) {
                    adPlaceholderView.setStrokeColor(Color.parseColor(borderColor));
                }
                // optInt gives 0 for a missing borderSize, so the stroke width is changed only for
                // a positive value, which is used as given.
                if (borderSize > 0) {
                    adPlaceholderView.setStrokeWidth(borderSize);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the stored Facebook banner into nativeAdLayout using the "facebook" style, then colors
     * the card. Only JSONException is caught here, and it is rethrown unchecked. A color string
     * that Color.parseColor rejects throws out of this method before the card is made visible.
     */
    public final void bindFacebookBanner(final MaterialCardView adPlaceholderView, NativeAdLayout nativeAdLayout) {
        try {
            int borderSize;
            NativeAdBase nativeAdBase = this.nativeBannerAd;
            if (nativeAdBase == null) {
                return;
            }
            Intrinsics.checkNotNull(nativeAdBase);
            // Detaches the ad from views it was registered on earlier, before it is inflated into
            // the new layout.
            nativeAdBase.unregisterView();
            RemoteAdSettings adSettings = this.activity.getApp().getAdSettings();
            float ctaCorner = 0.0F;
            String borderColor = "";
            String bodyColor = borderColor;
            String ctaBackground = bodyColor;
            String ctaTextColor = ctaBackground;
            String background = ctaTextColor;
            String titleColor = background;
            borderSize = 0;
            String json;
            if (adSettings != null && (json = adSettings.getStyleJson()) != null) {
                if (json.length() > 0) {
                    JSONObject nativeBanner = new JSONObject(json).optJSONObject("nativeBanner");
                    if (nativeBanner != null) {
                        JSONObject style = nativeBanner.optJSONObject("facebook");
                        if (style != null) {
                            borderColor = style.optString("borderColor");
                            borderSize = style.optInt("borderSize");
                            String title = style.optString("titleColor");
                            bodyColor = style.optString("bodyColor");
                            ctaBackground = style.optString("ctaBackground");
                            ctaTextColor = style.optString("ctaTextColor");
                            ctaCorner = (float) style.optDouble("ctaRadius");
                            String backgroundValue = style.optString("background");
                            titleColor = title;
                            background = backgroundValue;
                        }
                    }
                }
            }
            // Only the title view and the call-to-action view are passed as clickable.
            ArrayList<Integer> clickableViewIds = new ArrayList<>();
            clickableViewIds.add(Integer.valueOf(R.id.native_ad_title));
            clickableViewIds.add(Integer.valueOf(R.id.native_ad_call_to_action));
            NativeBannerAdBinder nativeBannerAdBinder = new NativeBannerAdBinder(R.id.ad_choices_container, R.id.native_ad_title, R.id.native_ad_social_context, R.id.native_ad_sponsored_label, R.id.native_icon_view, R.id.native_ad_call_to_action, clickableViewIds);
            nativeBannerAdBinder.setColors(titleColor, bodyColor, ctaBackground, ctaTextColor, ctaCorner, background);
            BaseActivity baseActivity = this.activity;
            NativeBannerAd nativeBannerAd = this.nativeBannerAd;
            Intrinsics.checkNotNull(nativeBannerAd);
            // The banner layout is inflated into nativeAdLayout. The card itself only gets its
            // colors and visibility below.
            nativeBannerAdBinder.inflate2(baseActivity, R.layout.item_facebook_native_banner, nativeAdLayout, nativeBannerAd);
            if (bodyColor.length() > 0) {
                adPlaceholderView.setCardBackgroundColor(Color.parseColor(bodyColor));
            }
            if (borderColor.length() > 0) {
                adPlaceholderView.setStrokeColor(Color.parseColor(borderColor));
            }
            if (borderSize > 0) {
                adPlaceholderView.setStrokeWidth(borderSize);
            }
            // Visibility is set last, so the card is made visible only after every color and the
            // stroke have been applied without error.
            ViewUtils.beVisible(adPlaceholderView);
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked because of generic erasure, so the original checked exception
        // is thrown as it is. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}

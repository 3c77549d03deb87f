/*
 * Binds native ads into the Home_Ad rows of a recycler list, drawing them from two networks: AdMob
 * ads collected in loadedAds and a Facebook NativeAdsManager. A caller starts things with loadAds.
 * It reads the app's remote ad config to get the first network to try and the ad count, and it
 * reuses ads cached on the app's AdCarousel; if there are none, it starts a Facebook or AdMob
 * load. Load callbacks call refreshAdapter, so convert runs again and fills each ad row from
 * whatever ads are present then, styled from the config's native section.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.recycleview.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.random.Random;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public class HomeNativeAdAdapter extends BaseRecyclerAdapter<ListEntry, BaseViewHolder> {

    /**
     * Supplies the app object (ad settings, carousel, Gson) and the context used for views,
     * loaders and Glide.
     */
    public final BaseActivity activity;
    /**
     * Live list of AdMob ads, filled from the carousel cache or by the AdMob load listener;
     * convert picks one at random for each ad row.
     */
    public final ArrayList<Object> loadedAds;
    /**
     * Starts at 3 and is replaced by the config's ad count in loadAds. Both loaders skip loading
     * when it is zero or negative, and otherwise pass it as the number of ads to request.
     */
    public int adCount = 3;
    /**
     * Either the manager cached on the carousel or one created by loadFacebookAds; convert takes
     * Facebook ads from it.
     */
    public NativeAdsManager adsManager;
    public AdLoader adLoader;

    public HomeNativeAdAdapter(BaseActivity activity, List<ListEntry> data) {
        super(data);

        this.activity = activity;
        this.loadedAds = new ArrayList();
    }

    @Override
    public void convert(BaseViewHolder holder, ListEntry item) {
        // Only Home_Ad rows are bound here; other item types get nothing from this method.
        if (item.getItemType() == ListEntry.ListEntryType.Home_Ad.getValue()) {

            ItemNativeAdPlaceholderBinding binding = ItemNativeAdPlaceholderBinding.bind(holder.itemView);

            // With no AdMob ad and no loaded Facebook manager there is nothing to show, so the
            // card is hidden instead of leaving an empty ad slot.
            if (loadedAds.size() <= 0 && (adsManager == null || !adsManager.isLoaded())) {

                MaterialCardView cardView2 = binding.cardView;
                ViewUtils.beGone(cardView2);

            } else {

                MaterialCardView cardView3 = binding.cardView;
                ViewUtils.beVisible(cardView3);

                // Any exception not caught by the inner blocks hides the card and is logged, so
                // one bad ad never breaks the row.
                try {
                    // picks one of the loaded AdMob ads at random
                    Object anyNativeAd = loadedAds.size() <= 0 ? null : loadedAds.get(Random.Default.nextInt(loadedAds.size()));

                    // An entry that is not a UnifiedNativeAd matches neither branch and leaves the
                    // card visible but unfilled. The Facebook branch runs only when anyNativeAd is
                    // null, which happens when loadedAds is empty.
                    if (anyNativeAd instanceof UnifiedNativeAd) {

                        // These view ids must exist in the layout passed to createAdView below.
                        NativeAdViewBinder binder = new NativeAdViewBinder(Integer.valueOf(R.id.ad_headline),
                                null, Integer.valueOf(R.id.ad_advertiser), Integer.valueOf(R.id.ad_stars),
                                Integer.valueOf(R.id.ad_price), Integer.valueOf(R.id.ad_store),
                                Integer.valueOf(R.id.ad_app_icon), Integer.valueOf(R.id.ad_media),
                                Integer.valueOf(R.id.ad_call_to_action),
                                null);

                        View adView = binder.createAdView(activity,
                                R.layout.home_material_list_ad_item, (UnifiedNativeAd) anyNativeAd);

                        // The headline is limited to one line after the binder has built the view.
                        View findViewById = adView.findViewById(R.id.ad_headline);
                        ((TextView) findViewById).setMaxLines(1);

                        NativeAdLayout nativeAdLayout2 = binding.nativeAdLayout;
                        // Only one network's container is visible at a time. Clearing the AdMob
                        // container first keeps a recycled row from stacking an older ad view
                        // under the new one.
                        ViewUtils.beGone(nativeAdLayout2);

                        FrameLayout nativeAdmobAdLayout2 = binding.nativeAdmobAdLayout;
                        ViewUtils.beVisible(nativeAdmobAdLayout2);

                        binding.nativeAdmobAdLayout.removeAllViews();
                        binding.nativeAdmobAdLayout.addView(adView);

                        // Errors while choosing or loading the background image are ignored, so
                        // the ad still shows without it.
                        try {

                            Object url = (Collection) ((UnifiedNativeAd) anyNativeAd).getImages();

                            // Background priority: the media content's main image, then the first
                            // image URI, then the icon drawable, then a plain ColorDrawable. For
                            // example, with no images, a main image and an icon, the URI step
                            // gives null, the icon step is skipped because a main image exists,
                            // and the main image is used.
                            Object bitmapImage = !((Collection<?>) url).isEmpty()
                                    ? ((UnifiedNativeAd) anyNativeAd).getImages().get(0).getUri() : null;

                            if (bitmapImage == null) {
                                MediaContent media3 = ((UnifiedNativeAd) anyNativeAd).getMediaContent();

                                if ((media3 == null ? null : media3.getMainImage()) == null) {

                                    com.google.android.gms.ads.formats.NativeAd.Image icon = ((UnifiedNativeAd) anyNativeAd).getIcon();
                                    if (icon != null) {
                                        bitmapImage = icon.getDrawable();
                                    }

                                    if (bitmapImage == null) {
                                        bitmapImage = new ColorDrawable(-7829368);
                                    }
                                }
                            }

                            MediaContent media = ((UnifiedNativeAd) anyNativeAd).getMediaContent();

                            if (media != null) {
                                Drawable drawable = media.getMainImage();
                                if (drawable != null) {
                                    // The main image replaces whatever was picked above, even a
                                    // non-null image URI.
                                    bitmapImage = drawable;
                                }
                            }

                            if (bitmapImage != null) {

                                // Glide accepts the Uri or Drawable chosen above and draws it,
                                // cross-faded in and with BlurTransformation(25, 3), into
                                // ad_media_extra behind the ad.
                                RequestBuilder<Drawable> requestBuilder = GlideApp.with(activity).load(bitmapImage)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .transform(new BlurTransformation(25, 3));

                                requestBuilder.into((ImageView) adView.findViewById(R.id.ad_media_extra));

                            }

                        } catch (Exception ignored) {
                        }

                        try {

                            // Styling comes from native.admob in the remote config. optString
                            // gives an empty string and optInt gives 0 when a key is missing, so
                            // empty or zero means leave the default look.
                            int borderSize = 0;
                            RemoteAdSettings adSettings2 = activity.getApp().getAdSettings();
                            String firstName = "";
                            String secondName = "";
                            String thirdName = "";

                            // A null settings object or null config becomes an empty string, which
                            // skips JSON parsing.
                            String config2 = adSettings2 == null || (config2 = adSettings2.getConfig()) == null ? "" : config2;

                            if (config2.length() > 0) {

                                JSONObject jSONObject2 = new JSONObject(config2).optJSONObject("native");

                                if (jSONObject2 != null && (jSONObject2 = jSONObject2.optJSONObject("admob")) != null) {

                                    firstName = jSONObject2.optString("borderColor");

                                    borderSize = jSONObject2.optInt("borderSize");

                                    secondName = jSONObject2.optString("ctaBackground");

                                    thirdName = jSONObject2.optString("ctaTextColor");

                                }
                            }

                            if (firstName.length() > 0) {
                                MaterialCardView cardView4 = binding.cardView;
                                // Color.parseColor throws on a malformed colour string; the catch
                                // below then hides the card.
                                cardView4.setStrokeColor(Color.parseColor(firstName));
                            }

                            // The border size sets both the stroke width and an equal padding on
                            // each side, so content sits inside the stroke; for example, 4 gives a
                            // 4-pixel stroke and 4 pixels of padding.
                            if (borderSize > 0) {

                                MaterialCardView cardView5 = binding.cardView;
                                cardView5.setStrokeWidth(borderSize);

                                binding.cardView.setContentPadding(borderSize, borderSize, borderSize, borderSize);

                            }

                            if (secondName.length() > 0) {
                                GradientDrawable gradientDrawable2 = new GradientDrawable();
                                gradientDrawable2.setShape(0);

                                gradientDrawable2.setColor(Color.parseColor(secondName));

                                // The CTA button gets a new background drawable filled with the
                                // configured colour.
                                AppCompatButton ctaButton = (AppCompatButton) adView.findViewById(R.id.ad_call_to_action);
                                ctaButton.setBackgroundDrawable(gradientDrawable2);
                            }

                            if (thirdName.length() > 0) {
                                AppCompatButton ctaButton2 = (AppCompatButton) adView.findViewById(R.id.ad_call_to_action);
                                ctaButton2.setTextColor(Color.parseColor(thirdName));
                            }

                        } catch (Exception e) {
                            // A styling failure hides the whole card rather than showing a
                            // half-styled ad.
                            MaterialCardView cardView7 = binding.cardView;
                            ViewUtils.beGone(cardView7);
                            AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, e, false, 2, null);
                        }

                    } else if (anyNativeAd == null) {
                        // The visibility check at the top already requires a loaded manager
                        // whenever loadedAds is empty; these returns leave the card visible but
                        // unfilled if that has changed since.
                        if (adsManager == null) return;
                        if (!adsManager.isLoaded()) return;

                        // unregisterView detaches the ad from any view it was registered with
                        // before, so it can be registered with this row.
                        NativeAd nativeBannerAd = adsManager.nextNativeAd();
                        nativeBannerAd.unregisterView();

                        // The layout is inflated without attaching and is added by hand after any
                        // previous child is removed, so a recycled row holds only one ad view.
                        FbNativeAdBinding itemNativeAdMedium1Binding = FbNativeAdBinding.inflate(LayoutInflater.from(activity),
                                binding.nativeAdLayout, false);

                        FrameLayout nativeAdLayout3 = binding.nativeAdLayout;

                        if (nativeAdLayout3.getChildCount() > 0) {
                            binding.nativeAdLayout.removeAllViews();
                        }

                        binding.nativeAdLayout.addView(itemNativeAdMedium1Binding.getRoot());

                        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, binding.nativeAdLayout);
                        adOptionsView.setIconColor(-1);

                        itemNativeAdMedium1Binding.adChoicesContainer.removeAllViews();
                        itemNativeAdMedium1Binding.adChoicesContainer.addView(adOptionsView);

                        TextView nativeAdTitle = itemNativeAdMedium1Binding.nativeAdTitle;
                        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

                        TextView nativeAdBody = itemNativeAdMedium1Binding.nativeAdBody;
                        nativeAdBody.setText(nativeBannerAd.getAdBodyText());

                        AppCompatButton callToAction = itemNativeAdMedium1Binding.nativeAdCallToAction;
                        // The CTA button is hidden when the ad has no call to action, but its text
                        // is still set.
                        ViewUtils.beVisibleIf(callToAction, nativeBannerAd.hasCallToAction());

                        Button callToAction2 = itemNativeAdMedium1Binding.nativeAdCallToAction;
                        callToAction2.setText(nativeBannerAd.getAdCallToAction());

                        // Only the title and CTA button are registered as clickable; the root,
                        // media and icon views are passed separately.
                        ArrayList clickableViews = new ArrayList();
                        clickableViews.add(itemNativeAdMedium1Binding.nativeAdTitle);
                        clickableViews.add(itemNativeAdMedium1Binding.nativeAdCallToAction);

                        nativeBannerAd.registerViewForInteraction(itemNativeAdMedium1Binding.getRoot(),
                                itemNativeAdMedium1Binding.nativeAdMedia, itemNativeAdMedium1Binding.nativeAdIcon, clickableViews);

                        // A missing or failing cover image is ignored; the ad still shows without
                        // the background.
                        try {

                            NativeAdBase.Image nativeAdCoverImage = nativeBannerAd.getAdCoverImage();
                            String url = nativeAdCoverImage == null ? null : nativeAdCoverImage.getUrl();

                            if (url != null) {

                                RequestBuilder<Drawable> requestBuilder2 = GlideApp.with(activity).load(url)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .transform(new BlurTransformation(25, 3));

                                requestBuilder2.into(itemNativeAdMedium1Binding.adMediaExtra);

                            }

                        } catch (Exception ignored) {
                        }

                        try {

                            // Same styling as the AdMob branch, read from native.facebook.
                            int borderSize2 = 0;
                            RemoteAdSettings adSettings3 = activity.getApp().getAdSettings();

                            String firstName2 = "";
                            String secondName2 = "";
                            String thirdName2 = "";

                            String config3 = adSettings3 == null || (config3 = adSettings3.getConfig()) == null ? "" : config3;

                            if (config3.length() > 0) {

                                JSONObject jSONObject3 = new JSONObject(config3).optJSONObject("native");

                                if (jSONObject3 != null && (jSONObject3 = jSONObject3.optJSONObject("facebook")) != null) {

                                    firstName2 = jSONObject3.optString("borderColor");

                                    borderSize2 = jSONObject3.optInt("borderSize");

                                    secondName2 = jSONObject3.optString("ctaBackground");

                                    thirdName2 = jSONObject3.optString("ctaTextColor");

                                }
                            }

                            if (firstName2.length() > 0) {
                                MaterialCardView cardView6 = binding.cardView;
                                cardView6.setStrokeColor(Color.parseColor(firstName2));
                            }

                            if (borderSize2 > 0) {

                                MaterialCardView cardView7 = binding.cardView;

                                cardView7.setStrokeWidth(borderSize2);

                                binding.cardView.setContentPadding(borderSize2, borderSize2, borderSize2, borderSize2);

                            }

                            if (secondName2.length() > 0) {
                                GradientDrawable gradientDrawable = new GradientDrawable();

                                gradientDrawable.setShape(0);
                                gradientDrawable.setColor(Color.parseColor(secondName2));

                                itemNativeAdMedium1Binding.nativeAdCallToAction.setBackgroundDrawable(gradientDrawable);
                            }

                            if (thirdName2.length() > 0) {
                                itemNativeAdMedium1Binding.nativeAdCallToAction.setTextColor(Color.parseColor(thirdName2));
                            }

                            // The containers are swapped only after styling succeeds; a parse
                            // failure goes to the catch, which hides the card instead.
                            NativeAdLayout nativeAdLayout = binding.nativeAdLayout;
                            ViewUtils.beVisible(nativeAdLayout);

                            FrameLayout nativeAdmobAdLayout5 = binding.nativeAdmobAdLayout;
                            ViewUtils.beGone(nativeAdmobAdLayout5);

                        } catch (Exception e) {

                            MaterialCardView cardView8 = binding.cardView;
                            ViewUtils.beGone(cardView8);

                            AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, e, false, 2, null);

                        }

                    }
                } catch (Exception e2) {
                    MaterialCardView cardView9 = binding.cardView;

                    ViewUtils.beGone(cardView9);
                    AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, e2, false, 2, null);
                }
            }
        }
    }

    // static entry points used by the ad callbacks
    public static final void fallBackToAdmob(HomeNativeAdAdapter adapter, boolean z) {
        adapter.loadAdmobAds(z);
    }

    /**
     * Rebinds the whole list so rows that were hidden can pick up the ads that have just arrived.
     */
    public static final void notifyAdsLoaded(HomeNativeAdAdapter adapter) {
        adapter.refreshAdapter();
    }

    public final NativeAdsManager getAdsManager() {
        return adsManager;
    }

    public final AdLoader getAdLoader() {
        return adLoader;
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    /**
     * Returns the live list rather than a copy, so the load listener's additions are what convert
     * sees.
     */
    public final ArrayList<Object> getLoadedAds() {
        return loadedAds;
    }

    public final void loadAdmobAds(boolean z) {

        // No request is made when the configured count is zero or negative.
        if (adCount <= 0) return;

        AdmobInterstitialManager admobInterstitialManager = AdmobInterstitialManager.INSTANCE;
        String adUnitId = admobInterstitialManager.getNativeAdUnitId();

        // An empty ad unit id means AdMob is not configured, so nothing is loaded.
        if (adUnitId.length() == 0) return;


        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        // Each ad goes into loadedAds and into the carousel's list, so later loadAds calls can
        // reuse it. Only the first arrival refreshes the list: if 3 ads arrive, one refresh runs
        // after the first, and the other two are picked up on later rebinds.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd anyUnifiedNativeAd) {
                HomeNativeAdAdapter.this.getLoadedAds().add(anyUnifiedNativeAd);

                if (HomeNativeAdAdapter.this.getLoadedAds().size() == 1) {
                    notifyAdsLoaded(HomeNativeAdAdapter.this);
                }

                activity.getApp().getAdCarousel().getNativeAds().add(anyUnifiedNativeAd);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int loadError) {
                super.onAdFailedToLoad(loadError);

                AdLoader loader = getAdLoader();
                loader.isLoading();
            }
        });

        adLoader = builder.build();

        if (adLoader != null) {
            // All adCount ads are requested in one call, using the request object built by
            // AdmobInterstitialManager.
            adLoader.loadAds(admobInterstitialManager.getRequest(), adCount);
        }

    }

    public final void loadFacebookAds(boolean fallBack) {

        if (adCount <= 0) return;

        String fbNativeAdUnitId = Fads.APP_NATIVE_AD_UNIT_ID;

        // A new manager replaces any earlier one, including one reused from the carousel.
        adsManager = new NativeAdsManager(activity, fbNativeAdUnitId, adCount);

        AdSettings.addTestDevice(Fads.TEST_DEVICE_ID);

        if (adsManager != null) adsManager.loadAds();

        if (adsManager != null) adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdError(AdError adError) {
                // AdMob is tried after a Facebook error only when this load was started with
                // fallBack true.
                if (fallBack) fallBackToAdmob(HomeNativeAdAdapter.this, false);
            }

            @Override
            public void onAdsLoaded() {

                // The loaded manager is stored on the carousel so later loadAds calls can reuse it
                // instead of loading again.
                activity.getApp().getAdCarousel().setAdsManager(getAdsManager());
                notifyAdsLoaded(HomeNativeAdAdapter.this);
            }
        });

    }

    public final void loadAds() {

        try {

            // AdMob is the default when the config is empty.
            String adNetwork = "admob";

            RemoteAdSettings adSettings = activity.getApp().getAdSettings();
            String config = adSettings == null || (config = adSettings.getConfig()) == null ? "" : config;

            if (config.length() > 0) {
                // The same config string is parsed here with Gson into NativeAdConfig, which gives
                // the first network to try and the ad count.
                NativeAdConfig adData = activity.getApp().getGson().fromJson(config, NativeAdConfig.class);

                adNetwork = adData.getFirstLoad();

                adCount = adData.getAdCount();
            }

            AdCarousel adCarousel = activity.getApp().getAdCarousel();
            adCarousel.invalidateAds();

            // Cached AdMob ads are copied in, and the carousel's manager, which may be null,
            // becomes the current Facebook manager.
            loadedAds.addAll(adCarousel.getNativeAds());
            adsManager = adCarousel.getAdsManager();

            // Cached ads are shown right away without a new load. Otherwise the network comes from
            // firstLoad, compared case-insensitively: "facebook" starts a Facebook load, and any
            // other value, including null, starts an AdMob load.
            if (loadedAds.size() > 0) {
                refreshAdapter();
            } else if (StringsKt.equals(adNetwork, "FACEBOOK", true)) {
                loadFacebookAds(true);
            } else {
                loadAdmobAds(true);
            }

        } catch (Exception e) {
            // Any failure, such as invalid config JSON, falls back to a Facebook load, which can
            // still switch to AdMob on error.
            loadFacebookAds(true);
        }

    }

    public final void refreshAdapter() {
        // Rebinds every row, so each ad row is filled again from the ads available at this moment.
        notifyDataSetChanged();
    }

}

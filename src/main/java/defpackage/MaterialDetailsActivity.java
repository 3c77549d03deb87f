package defpackage;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.view.MaterialToolbar;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActivityMaterialDetailsBinding;
import unnamed.AdCardController;
import unnamed.AdConfig;
import unnamed.AdSettings;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.BaseTemplateActivity;
import unnamed.HomeItem;
import unnamed.InterstitialAdGate;
import unnamed.InterstitialConfig;
import unnamed.MaterialAdapter;
import unnamed.ReportDialog;
import unnamed.SpaceItemDecoration;
import unnamed.TemplateDownloadActivity;
import unnamed.TemplateItem;
import unnamed.TemplateListResponse;
import unnamed.ViewVisibility;
import unnamed.a09;
import unnamed.b49;
import unnamed.c09;
import unnamed.c4;
import unnamed.c49;
import unnamed.cd1;
import unnamed.ex8;
import unnamed.fq1;
import unnamed.ge1;
import unnamed.h39;
import unnamed.ie1;
import unnamed.kd1;
import unnamed.lx8;
import unnamed.mx8;
import unnamed.o09;
import unnamed.td1;
import unnamed.tq1;
import unnamed.vd1;
import unnamed.w29;
import unnamed.wd1;
import unnamed.x09;
import unnamed.yu1;
import unnamed.z39;

/**
 * Detail screen for one template: plays its preview video, lists related templates with ad slots
 * between them, and offers a watch-ad button before preparing the template.
 */
public final class MaterialDetailsActivity extends TemplateDownloadActivity {

    /**
     * Callers open this screen through companion.launch or launchWithDefaults, which show an
     * interstitial before starting it.
     */
    public static final MaterialDetailsActivity.Companion companion = new Companion(null);
    /**
     * The Intent key for the template JSON; LaunchCallback writes it and onCreate reads it through
     * the same constant.
     */
    public static final String EXTRA_DATA = "data";

    public MaterialDetailsActivity() {
        // Builds the list adapter for this activity with the flag true; getAdapter reads the
        // result through getValue().
        final class MaterialAdapterFactory extends c49<MaterialAdapter> implements w29<MaterialAdapter> {
            @Override
            public final MaterialAdapter a() {
                return new MaterialAdapter(MaterialDetailsActivity.this, true);
            }

            public MaterialAdapterFactory() {
                super(0);
            }
        }
        this.adapter =
                c09.b(new MaterialAdapterFactory());
        // StaggeredLayoutFactory.instance supplies the layout manager; getLayoutManager reads it
        // through getValue().
        this.layoutManager =
                c09.b(StaggeredLayoutFactory.instance);
    }

    public static final String getExtraData() {
        return MaterialDetailsActivity.EXTRA_DATA;
    }

    /**
     * Static accessor used by the anonymous listeners; once binding is unset this path never
     * returns normally, because the next line is throw null.
     */
    public static final ActivityMaterialDetailsBinding getBinding(MaterialDetailsActivity activity) {
        ActivityMaterialDetailsBinding viewBinding = activity.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        b49.q("binding");
        throw null;
    }

    public static final void showOptionsMenu(MaterialDetailsActivity activity, View view) {
        activity.showPopupMenu(view);
    }

    public ActivityMaterialDetailsBinding binding;

    public TemplateItem templateDataItem;
    public final a09 adapter;
    public final a09 layoutManager;

    /**
     * Builds a new player, attaches it to the view and loads the template's preview. The calls
     * after setPlayer read the player back through getPlayer and skip each step when it is null.
     */
    @Override
    public void initPlayer() {
        ActivityMaterialDetailsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            b49.q("binding");
            throw null;
        }
        PlayerView playerView = viewBinding.videoPlayer;
        ActivityMaterialDetailsBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            b49.q("binding");
            throw null;
        }
        ImageView thumbView = viewBinding2.ivVideoPlayer;
        ge1 exoPlayer = new ge1.b(this).u();
        setPlayer(exoPlayer);
        ge1 player = getPlayer();
        if (player != null) {
            player.I(1);
        }
        ActivityMaterialDetailsBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            b49.q("binding");
            throw null;
        }
        PlayerView videoPlayer = viewBinding3.videoPlayer;
        b49.d(videoPlayer, "binding.videoPlayer");
        videoPlayer.setPlayer(getPlayer());
        TemplateItem itemDetailsData = this.templateDataItem;

        // The video URL is chosen in this order: videoUrl, then originalVideoUrl, then an empty
        // string. An item without either URL still reaches Uri.parse with a non-null string.
        String url;
        if (itemDetailsData == null || (url = itemDetailsData.getVideoUrl()) == null) {
            TemplateItem resultDetailsData = this.templateDataItem;
            if (resultDetailsData != null) {
                url = resultDetailsData.getOriginalVideoUrl();
            } else {
                url = null;
            }
        }
        if (url == null) {
            url = "";
        }
        Uri parse = Uri.parse(url);
        b49.d(parse, "uri");
        fq1 createMediaSource = createMediaSource(parse);
        ge1 player2 = getPlayer();
        if (player2 != null) {
            player2.y(isPlayWhenReady());
        }
        ge1 player3 = getPlayer();
        if (player3 != null) {
            player3.g(getBandwidthMeter(), getTrackSelector());
        }
        ge1 player4 = getPlayer();
        if (player4 != null) {
            player4.S0(createMediaSource, false, false);
        }
        ge1 player5 = getPlayer();
        if (player5 != null) {
            // Every callback except onPlayerStateChanged passes its arguments to vd1 unchanged;
            // only the state change drives the UI.
            player5.p(new wd1.a() {
                @Override
                public void onExperimentalOffloadSchedulingEnabledChanged(boolean enabled) {
                    vd1.a(this, enabled);
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    vd1.b(this, isLoading);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    vd1.c(this, isPlaying);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    vd1.d(this, isLoading);
                }

                @Override
                public void onMediaItemTransition(kd1 mediaItem, int reason) {
                    vd1.e(this, mediaItem, reason);
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    vd1.f(this, playWhenReady, reason);
                }

                @Override
                public void onPlaybackParametersChanged(td1 timeStretchParams) {
                    vd1.g(this, timeStretchParams);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    vd1.h(this, state);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int reason) {
                    vd1.i(this, reason);
                }

                @Override
                public void onPlayerError(cd1 error) {
                    vd1.j(this, error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    vd1.l(this, reason);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    vd1.m(this, repeatMode);
                }

                @Override
                public void onSeekProcessed() {
                    vd1.n(this);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean enabled) {
                    vd1.o(this, enabled);
                }

                @Override
                public void onTimelineChanged(ie1 timeline, int reason) {
                    vd1.p(this, timeline, reason);
                }

                @Override
                public void onTimelineChanged(ie1 timeline, Object manifest, int reason) {
                    vd1.q(this, timeline, manifest, reason);
                }

                @Override
                public void onTracksChanged(tq1 trackGroups, yu1 trackSelections) {
                    vd1.r(this, trackGroups, trackSelections);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // 2: buffering, 3: ready
                    if (playbackState == 2) {
                        ImageView lottieView = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation;
                        b49.d(lottieView, "binding.lottieAnimation");
                        lottieView.setVisibility(0);
                        MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation.r();
                        return;
                    }
                    // Any state other than buffering stops and hides the loader before the play
                    // icon and thumbnail are updated.
                    MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation.q();
                    ImageView lottieView2 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation;
                    b49.d(lottieView2, "binding.lottieAnimation");
                    lottieView2.setVisibility(8);
                    if (playWhenReady && playbackState == 3) {
                        AppCompatImageView playIcon = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivPlay;
                        b49.d(playIcon, "binding.ivPlay");
                        ViewVisibility.hide(playIcon);
                        ImageView thumbnail = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivVideoPlayer;
                        b49.d(thumbnail, "binding.ivVideoPlayer");
                        ViewVisibility.hide(thumbnail);
                    } else if (playWhenReady) {
                        ImageView thumbnail2 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivVideoPlayer;
                        b49.d(thumbnail2, "binding.ivVideoPlayer");
                        ViewVisibility.hide(thumbnail2);
                        AppCompatImageView playIcon2 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivPlay;
                        b49.d(playIcon2, "binding.ivPlay");
                        ViewVisibility.hide(playIcon2);
                    } else {
                        // When paused, only the play icon is shown; the thumbnail's visibility
                        // stays as it was.
                        AppCompatImageView playIcon3 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivPlay;
                        b49.d(playIcon3, "binding.ivPlay");
                        ViewVisibility.show(playIcon3);
                    }
                }
            });
        }
        ActivityMaterialDetailsBinding viewBinding4 = this.binding;
        if (viewBinding4 != null) {
            viewBinding4.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Toggles auto-play, then gives the player the value read back from
                    // isPlayWhenReady after the toggle.
                    BaseTemplateActivity activity = MaterialDetailsActivity.this;
                    activity.setAutoPlay(!activity.isPlayWhenReady());
                    ge1 currentPlayer = MaterialDetailsActivity.this.getPlayer();
                    if (currentPlayer != null) {
                        currentPlayer.y(MaterialDetailsActivity.this.isPlayWhenReady());
                    }
                }
            });
        } else {
            b49.q("binding");
            throw null;
        }
    }

    public final TemplateItem getTemplateDataItem() {
        return this.templateDataItem;
    }

    /**
     * Wires the related-templates list and requests its data. It reads templateDataItem without a
     * null fallback, so it must run only after onCreate has parsed the item.
     */
    public final void setupRecyclerView() {
        getAdapter().w0(new lx8() {
            @Override
            public final int a(GridLayoutManager gridLayoutManager, int viewType, int position) {
                b49.e(gridLayoutManager, "<anonymous parameter 0>");
                return MaterialDetailsActivity.this.getAdapter().d0(position).getSpanSize();
            }
        });
        getAdapter().D(R.id.cardView);
        getAdapter().z0(new mx8() {
            @Override
            public final void a(ex8<?, ?> baseQuickAdapter, View view, int position) {
                b49.e(baseQuickAdapter, "adapter");
                b49.e(view, "view1");
                HomeItem homeItem = MaterialDetailsActivity.this.getAdapter().d0(position);
                // Only template entries open another detail screen; taps on ad entries do nothing.
                if (MaterialDetailsActivity.this.getAdapter().d0(position).getType() == HomeItem.ItemType.Home_Template) {
                    Companion companion = MaterialDetailsActivity.companion;
                    MaterialDetailsActivity activity = MaterialDetailsActivity.this;
                    Object item = homeItem.getItem();
                    // A payload that is not a TemplateItem becomes null here.
                    if (!(item instanceof TemplateItem)) {
                        item = null;
                    }
                    b49.c((TemplateItem) item);
                    // Mask 60 is 4 + 8 + 16 + 32, so all four flags are false whatever values are
                    // passed.
                    Companion.launchWithDefaults(companion, activity, (TemplateItem) item, false, false, false, false, 60, null);
                }
            }
        });
        ActivityMaterialDetailsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            b49.q("binding");
            throw null;
        }
        RecyclerView recyclerView = viewBinding.recyclerView;
        b49.d(recyclerView, "binding.recyclerView");
        recyclerView.setLayoutManager(getLayoutManager());
        ActivityMaterialDetailsBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            b49.q("binding");
            throw null;
        }
        RecyclerView recyclerView2 = viewBinding2.recyclerView;
        b49.d(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(getAdapter());
        getAdapter().t0(true);
        ActivityMaterialDetailsBinding viewBinding3 = this.binding;
        if (viewBinding3 != null) {
            viewBinding3.recyclerView.h(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_16)));
            // Asks the relative_video endpoint for templates related to temp_id. For id "42" the
            // request name is "rv42".
            ApiClient.RequestBuilder requestBuilder = getApp().getApiClient().new RequestBuilder(getApp(), "relative_video");
            TemplateItem templateItem = this.templateDataItem;
            b49.c(templateItem);
            requestBuilder.put("temp_id", templateItem.getId());
            TemplateItem templateItem2 = this.templateDataItem;
            b49.c(templateItem2);
            requestBuilder.setName("rv" + templateItem2.getId());
            final class ResponseCallback extends c49 implements h39 {

                @Override
                public Object g(Object obj) {
                    c((ApiClient.Result) obj);
                    return o09.a;
                }

                public final void c(ApiClient.Result response) {
                    b49.e(response, "response");
                    // An unsuccessful response leaves the adapter untouched.
                    if (response.isSuccess()) {
                        ArrayList arrayList = new ArrayList();
                        try {
                            TemplateListResponse responseData = MaterialDetailsActivity.this.getApp().getJson().fromJson(response.getMessage(), TemplateListResponse.class);
                            b49.d(responseData, "reponseData");
                            // Only code 1 fills the list. Any other code, or an exception while
                            // parsing, still hands the adapter the list built so far, which may be
                            // empty.
                            if (responseData.getCode() == 1) {
                                Iterator it = responseData.getData().iterator();
                                // With 10 templates, ads follow indexes 1 and 7, so the adapter
                                // receives 12 entries.
                                for (int i = 0; true; i++) {
                                    // i goes negative only after passing Integer.MAX_VALUE; this
                                    // branch then ends with throw null.
                                    if (i < 0) {
                                        x09.n();
                                        throw null;
                                    } else if (it.hasNext()) {
                                        TemplateItem item = (TemplateItem) it.next();
                                        arrayList.add(new HomeItem(HomeItem.ItemType.Home_Template, 1, item));
                                        // an ad slot after the second template and after every eighth one
                                        if (i == 1 || (i + 1) % 8 == 0) {
                                            arrayList.add(new HomeItem(HomeItem.ItemType.Home_Ad, 1, null, 4, null));
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                responseData.getCode();
                            }
                        } catch (Exception unused) {
                        }
                        MaterialDetailsActivity.this.getAdapter().F(arrayList);
                    }
                }

                public ResponseCallback() {
                    super(1);
                }
            }

            requestBuilder.setCallback(new ResponseCallback());
            requestBuilder.send();
            return;
        }
        b49.q("binding");
        throw null;
    }

    /**
     * Popup anchored on the toolbar's option button. Only the report action does anything; every
     * click is reported as handled.
     */
    public final void showPopupMenu(View view) {
        c4 popupMenu = new c4(this, view);
        popupMenu.b().inflate(R.menu.template_detail, popupMenu.a());
        popupMenu.c(new c4.d() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem != null && menuItem.getItemId() == R.id.action_report) {
                    TemplateItem templateDataItem = MaterialDetailsActivity.this.getTemplateDataItem();
                    // The report dialog needs the parsed item. Without one the click is still
                    // consumed but nothing opens.
                    if (templateDataItem != null) {
                        new ReportDialog(MaterialDetailsActivity.this, templateDataItem).show();
                    }
                }
                return true;
            }
        });
        popupMenu.d();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMaterialDetailsBinding viewBinding = ActivityMaterialDetailsBinding.inflate(getLayoutInflater());
        b49.d(viewBinding, "ActivityMaterialDetailsB\u2026g.inflate(layoutInflater)");
        this.binding = viewBinding;
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
            String stringExtra = getIntent().getStringExtra(EXTRA_DATA);
            boolean booleanExtra = getIntent().getBooleanExtra("from_notification", false);
            boolean booleanExtra2 = getIntent().getBooleanExtra("from_deep_link", false);
            boolean booleanExtra3 = getIntent().getBooleanExtra("is_my_profile_video", false);
            boolean booleanExtra4 = getIntent().getBooleanExtra("show_user_profile", false);
            // A missing or empty template JSON closes the screen at once, and templateDataItem
            // stays null.
            if ((stringExtra == null || stringExtra.length() == 0 ? 1 : 0) != 0) {
                finish();
                return;
            }
            // Everything below reads the parsed item. Title and subtitle tolerate null, but the
            // analytics call expects an item.
            this.templateDataItem = getApp().getJson().fromJson(stringExtra, TemplateItem.class);
            ActivityMaterialDetailsBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                b49.q("binding");
                throw null;
            }
            MaterialToolbar toolbar = viewBinding2.toolbarView;
            b49.d(toolbar, "binding.toolbarView");
            TemplateItem templateItem = this.templateDataItem;
            String title;
            if (templateItem == null || (title = templateItem.getTitle()) == null) {
                title = "";
            }
            // A missing title shows as an empty title rather than failing.
            toolbar.setTitle(title);
            ActivityMaterialDetailsBinding viewBinding3 = this.binding;
            if (viewBinding3 == null) {
                b49.q("binding");
                throw null;
            }
            MaterialToolbar toolbar2 = viewBinding3.toolbarView;
            b49.d(toolbar2, "binding.toolbarView");
            StringBuilder sb = new StringBuilder();
            sb.append("by ");
            TemplateItem templateItem2 = this.templateDataItem;
            sb.append(templateItem2 != null ? templateItem2.getOwnerName() : null);
            toolbar2.setSubtitle(sb.toString());
            ActivityMaterialDetailsBinding viewBinding4 = this.binding;
            if (viewBinding4 == null) {
                b49.q("binding");
                throw null;
            }
            viewBinding4.toolbarView.setOnBackPressListner(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MaterialDetailsActivity.this.onBackPressed();
                }
            });
            ActivityMaterialDetailsBinding viewBinding5 = this.binding;
            if (viewBinding5 == null) {
                b49.q("binding");
                throw null;
            }
            viewBinding5.toolbarView.setOnOptionPressListner(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MaterialDetailsActivity activity = MaterialDetailsActivity.this;
                    b49.d(view, "it");
                    MaterialDetailsActivity.showOptionsMenu(activity, view);
                }
            });

            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            TemplateItem templateItem3 = this.templateDataItem;
            b49.c(templateItem3);
            String id2 = templateItem3.getId();
            b49.d(id2, "templateDataItem!!.id");
            analyticsTracker.logTemplateDetail(id2);
            analyticsTracker.logScreen(this);
            return;
        }
        b49.q("binding");
        throw null;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ActivityMaterialDetailsBinding viewBinding = this.binding;
        if (viewBinding != null) {
            viewBinding.watchAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Integer num;
                    // The loading state is switched on before the interstitial is shown.
                    MaterialDetailsActivity.this.setLoading(true);
                    BaseActivity activity = MaterialDetailsActivity.this;
                    AdSettings adSettings = activity.getApp().getAdSettings();

                    AdConfig adConfig;

                    InterstitialConfig interstitialConfig;
                    // The placement id is null if the ad settings, ad config or interstitial
                    // config is missing; getPlacement then receives null.
                    if (adSettings != null && (adConfig = adSettings.getAdConfig(MaterialDetailsActivity.this.getApp())) != null && (interstitialConfig = adConfig.getInterstitialConfig()) != null) {
                        num = interstitialConfig.getId();
                    } else {
                        num = null;
                    }
                    final class AdCallback extends c49 implements h39 {
                        /**
                         * The template is prepared whether or not the ad was shown; the flag is
                         * ignored.
                         */
                        public final void c(boolean shown) {
                            TemplateItem templateDataItem = MaterialDetailsActivity.this.getTemplateDataItem();
                            if (templateDataItem != null) {
                                MaterialDetailsActivity.this.prepareTemplate(templateDataItem);
                            }
                        }

                        @Override
                        public Object g(Object obj) {
                            c((Boolean) obj);
                            return o09.a;
                        }

                        public AdCallback() {
                            super(1);
                        }
                    }


                    InterstitialAdGate.show(activity, InterstitialAdGate.getPlacement(num), new AdCallback());
                }
            });
            try {
                AdSettings adSettings = getApp().getAdSettings();
                if (!b49.a(adSettings != null ? adSettings.getViewCountEnabled() : null, false)) {
                    TemplateItem templateItem = this.templateDataItem;
                    String id2;
                    if (templateItem == null || (id2 = templateItem.getId()) == null) {
                        // Without an item id, the view is recorded under "0".
                        id2 = "0";
                    }

                    // reports each template view only once
                    if (!getApp().getPrefs().isTemplateViewed(id2)) {
                        getApp().getApiClient().sendTempEvent(getApp(), 1, id2);
                        // The template is marked viewed only after sendTempEvent returns. If the
                        // send throws, the catch below swallows it and a later visit tries again.
                        getApp().getPrefs().setTemplateViewed(id2);
                    }
                }
            } catch (Exception e) {
            }
            setupRecyclerView();
            // The banner is loaded into the card and native layout from the binding; both must
            // exist before this call.
            AdCardController adCardController = new AdCardController(this);
            ActivityMaterialDetailsBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                b49.q("binding");
                throw null;
            }
            MaterialCardView adCardView = viewBinding2.adCardView;
            b49.d(adCardView, "binding.adCardView");
            ActivityMaterialDetailsBinding viewBinding3 = this.binding;
            if (viewBinding3 != null) {
                NativeAdLayout nativeAdLayout = viewBinding3.nativeAdLayout;
                b49.d(nativeAdLayout, "binding.nativeAdLayout");
                adCardController.loadBanner(adCardView, nativeAdLayout);
                return;
            }
            b49.q("binding");
            throw null;
        }
        b49.q("binding");
        throw null;
    }

    public final MaterialAdapter getAdapter() {
        return (MaterialAdapter) this.adapter.getValue();
    }

    public final StaggeredGridLayoutManager getLayoutManager() {
        return (StaggeredGridLayoutManager) this.layoutManager.getValue();
    }

    /**
     * This activity sets its content view itself in onCreate from the inflated binding.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    public static final class Companion {
        public Companion() {
        }

        // bits 4, 8, 16 and 32 of the mask switch the matching flag to its default of false
        public static void launchWithDefaults(MaterialDetailsActivity.Companion companion, BaseActivity activity, TemplateItem templateDataItem, boolean fromNotification, boolean fromDeepLink, boolean isMyProfileVideo, boolean showUserProfile, int mask, Object marker) {
            companion.launch(activity, templateDataItem, (mask & 4) != 0 ? false : fromNotification, (mask & 8) != 0 ? false : fromDeepLink, (mask & 16) != 0 ? false : isMyProfileVideo, (mask & 32) != 0 ? false : showUserProfile);
        }

        public final String getExtraKey() {
            return MaterialDetailsActivity.getExtraData();
        }

        /**
         * Shows the detail interstitial first; LaunchCallback starts the screen afterwards. The ad
         * config and its interstitial config must be present; the placement id comes from
         * getDetailId.
         */
        public final void launch(BaseActivity activity, TemplateItem templateDataItem, boolean fromNotification, boolean fromDeepLink, boolean isMyProfileVideo, boolean showUserProfile) {
            b49.e(activity, "activity");
            b49.e(templateDataItem, "templateDataItem");
            AdSettings adSettings = activity.getApp().getAdSettings();
            AdConfig adConfig = null;
            if (adSettings != null) {
                adConfig = adSettings.getAdConfig(activity.getApp());
            }
            b49.c(adConfig);
            InterstitialAdGate.show(activity, InterstitialAdGate.getPlacement(adConfig.getInterstitialConfig().getDetailId()), new LaunchCallback(activity, templateDataItem, fromNotification, fromDeepLink, isMyProfileVideo, showUserProfile));
        }

        public Companion(z39 marker) {
            this();
        }
    }


}

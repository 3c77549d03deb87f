/*
 * Shows one video template: it plays its preview, lists related templates, and lets the user
 * report it or watch an ad before preparing it. Callers go through Companion.launch, which shows
 * an interstitial and then starts the screen via LaunchCallback with the item serialized in the
 * intent. onCreate must run first, because it sets binding and templateDataItem. onPostCreate then
 * wires the ad button, records a view event, loads the related list and a banner. initPlayer,
 * called by the superclass, builds the player and ties its state to the buffering animation, play
 * icon and thumbnail. Every binding access throws if binding has not been set yet.
 */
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

import androidx.appcompat.widget.PopupMenu;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ActivityMaterialDetailsBinding;
import unnamed.AdCardController;
import unnamed.AdConfig;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.VideoPlayerActivity;
import unnamed.BaseRecyclerAdapter;
import unnamed.HomeMaterialAdapter;
import unnamed.InterstitialAdGate;
import unnamed.InterstitialConfig;
import unnamed.ItemClickListener;
import unnamed.ListEntry;
import unnamed.RemoteAdSettings;
import unnamed.ReportDialog;
import unnamed.SpaceItemDecoration;
import unnamed.TemplateDownloadActivity;
import unnamed.TemplateItem;
import unnamed.TemplateListResponse;
import unnamed.ViewUtils;

public final class MaterialDetailsActivity extends TemplateDownloadActivity {

    /**
     * Shared entry point for launching this screen; the marker constructor simply delegates to the
     * no-arg one.
     */
    public static final MaterialDetailsActivity.Companion companion = new Companion(null);
    /**
     * Intent extra key for the template JSON, shared by LaunchCallback when writing and by
     * onCreate when reading.
     */
    public static final String EXTRA_DATA = "data";

    /**
     * The adapter and the layout manager are created lazily, on the first getAdapter or
     * getLayoutManager call, so building the adapter waits until the activity is actually used.
     */
    public MaterialDetailsActivity() {
        // Builds the related-template adapter bound to this activity, with the second constructor
        // argument set to true.
        final class MaterialAdapterFactory extends Lambda<HomeMaterialAdapter> implements Function0<HomeMaterialAdapter> {
            @Override
            public final HomeMaterialAdapter invoke() {
                return new HomeMaterialAdapter(MaterialDetailsActivity.this, true);
            }

            public MaterialAdapterFactory() {
                super(0);
            }
        }
        this.adapter =
                LazyKt.lazy(new MaterialAdapterFactory());
        this.layoutManager =
                LazyKt.lazy(StaggeredLayoutFactory.instance);
    }

    public static final String getExtraData() {
        return MaterialDetailsActivity.EXTRA_DATA;
    }

    /**
     * Accessor used by the listeners and callbacks below; it throws the uninitialized-property
     * exception when binding is read before onCreate has assigned it.
     */
    public static final ActivityMaterialDetailsBinding getBinding(MaterialDetailsActivity activity) {
        ActivityMaterialDetailsBinding viewBinding = activity.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Lets the toolbar's option listener open the popup anchored on the pressed view.
     */
    public static final void showOptionsMenu(MaterialDetailsActivity activity, View view) {
        activity.showPopupMenu(view);
    }

    /**
     * Set in onCreate and read by every other method here; null until then.
     */
    public ActivityMaterialDetailsBinding binding;

    /**
     * Parsed from the intent's JSON in onCreate; null if the JSON maps to nothing.
     */
    public TemplateItem templateDataItem;
    public final Lazy adapter;
    public final Lazy layoutManager;

    /**
     * The player is rebuilt from the superclass's saved state (play-when-ready flag, window,
     * position), so repeated calls resume where playback stopped instead of restarting.
     */
    @Override
    public void initPlayer() {
        ActivityMaterialDetailsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PlayerView playerView = viewBinding.videoPlayer;
        ActivityMaterialDetailsBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView thumbView = viewBinding2.ivVideoPlayer;
        // The new player is stored through setPlayer first, and every later step reads it back
        // through getPlayer with a null check.
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(this).build();
        setPlayer(exoPlayer);
        SimpleExoPlayer player = getPlayer();
        if (player != null) {
            // Repeat mode 1 is ExoPlayer's REPEAT_MODE_ONE, so the preview loops the single clip.
            player.setRepeatMode(1);
        }
        ActivityMaterialDetailsBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PlayerView videoPlayer = viewBinding3.videoPlayer;
        Intrinsics.checkNotNullExpressionValue(videoPlayer, "binding.videoPlayer");
        videoPlayer.setPlayer(getPlayer());
        TemplateItem itemDetailsData = this.templateDataItem;

        String url;
        // The URL is videoUrl when present, otherwise originalVideoUrl; with no item or both null
        // it becomes "", which is still parsed into a Uri.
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
        Intrinsics.checkNotNullExpressionValue(parse, "uri");
        MediaSource createMediaSource = createMediaSource(parse);
        SimpleExoPlayer player2 = getPlayer();
        if (player2 != null) {
            // The saved flag decides whether playback starts as soon as it is ready.
            player2.setPlayWhenReady(isPlayWhenReady());
        }
        SimpleExoPlayer player3 = getPlayer();
        if (player3 != null) {
            // Seeking happens before prepare, and prepare is passed false for both reset flags, so
            // the seek survives preparation.
            player3.seekTo(getCurrentWindow(), getPlaybackPosition());
        }
        SimpleExoPlayer player4 = getPlayer();
        if (player4 != null) {
            player4.prepare(createMediaSource, false, false);
        }
        SimpleExoPlayer player5 = getPlayer();
        // The listener is added after prepare, while the UI is still in its initial state.
        if (player5 != null) {
            // Every callback except onPlayerStateChanged hands its arguments to the listener's default method;
            // only the state change drives the UI.
            player5.addListener(new Player.EventListener() {
                public void onExperimentalOffloadSchedulingEnabledChanged(boolean enabled) {
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters timeStretchParams) {
                    Player.EventListener.super.onPlaybackParametersChanged(timeStretchParams);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    Player.EventListener.super.onPlaybackStateChanged(state);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int reason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Player.EventListener.super.onPlayerError(error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean enabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(enabled);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                // Buffering shows and plays the Lottie loader and returns early. Every other state
                // stops and hides the loader, then picks the icons: when playWhenReady is on, the
                // play icon and thumbnail are hidden whether or not the state is READY; when it is
                // off, only the play icon is shown again and the thumbnail keeps its current
                // visibility.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        LottieAnimationView lottieView = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation;
                        Intrinsics.checkNotNullExpressionValue(lottieView, "binding.lottieAnimation");
                        lottieView.setVisibility(View.VISIBLE);
                        MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation.playAnimation();
                        return;
                    }
                    MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation.pauseAnimation();
                    LottieAnimationView lottieView2 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).lottieAnimation;
                    Intrinsics.checkNotNullExpressionValue(lottieView2, "binding.lottieAnimation");
                    lottieView2.setVisibility(View.GONE);
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        AppCompatImageView playIcon = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivPlay;
                        Intrinsics.checkNotNullExpressionValue(playIcon, "binding.ivPlay");
                        ViewUtils.beGone(playIcon);
                        ImageView thumbnail = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivVideoPlayer;
                        Intrinsics.checkNotNullExpressionValue(thumbnail, "binding.ivVideoPlayer");
                        ViewUtils.beGone(thumbnail);
                    } else if (playWhenReady) {
                        ImageView thumbnail2 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivVideoPlayer;
                        Intrinsics.checkNotNullExpressionValue(thumbnail2, "binding.ivVideoPlayer");
                        ViewUtils.beGone(thumbnail2);
                        AppCompatImageView playIcon2 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivPlay;
                        Intrinsics.checkNotNullExpressionValue(playIcon2, "binding.ivPlay");
                        ViewUtils.beGone(playIcon2);
                    } else {
                        AppCompatImageView playIcon3 = MaterialDetailsActivity.getBinding(MaterialDetailsActivity.this).ivPlay;
                        Intrinsics.checkNotNullExpressionValue(playIcon3, "binding.ivPlay");
                        ViewUtils.beVisible(playIcon3);
                    }
                }
            });
        }
        ActivityMaterialDetailsBinding viewBinding4 = this.binding;
        if (viewBinding4 != null) {
            // Tapping the video area flips the activity's saved play-when-ready flag and then
            // pushes it to the player. Keeping the flag in sync is what lets the next initPlayer
            // resume in the same paused or playing state.
            viewBinding4.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    VideoPlayerActivity activity = MaterialDetailsActivity.this;
                    activity.setPlayWhenReady(!activity.isPlayWhenReady());
                    SimpleExoPlayer currentPlayer = MaterialDetailsActivity.this.getPlayer();
                    if (currentPlayer != null) {
                        currentPlayer.setPlayWhenReady(MaterialDetailsActivity.this.isPlayWhenReady());
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final TemplateItem getTemplateDataItem() {
        return this.templateDataItem;
    }

    /**
     * Must run after onCreate, because it reads binding and asserts templateDataItem is non-null.
     * It wires the adapter, then sends the related-video request whose response appends entries to
     * that same adapter.
     */
    public final void setupRecyclerView() {
        // Each grid position takes the span size stored in its ListEntry, so templates and ad
        // slots can occupy different widths in the two-column grid.
        getAdapter().setGridSpanSizeLookup(new BaseRecyclerAdapter.GridSpanSizeLookup() {
            @Override
            public final int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                Intrinsics.checkNotNullParameter(gridLayoutManager, "<anonymous parameter 0>");
                return MaterialDetailsActivity.this.getAdapter().getItem(position).getSpanSize();
            }
        });
        // Only taps on the cardView child reach the listener below; taps elsewhere in a cell are
        // not handled here.
        getAdapter().addChildClickViewIds(R.id.cardView);
        getAdapter().setOnItemChildClickListener(new ItemClickListener() {
            @Override
            public final void onItemChildClick(BaseRecyclerAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view1");
                ListEntry homeItem = MaterialDetailsActivity.this.getAdapter().getItem(position);
                // Ad entries are ignored; only template entries open another detail screen.
                if (MaterialDetailsActivity.this.getAdapter().getItem(position).getType() == ListEntry.ListEntryType.Home_Template) {
                    Companion companion = MaterialDetailsActivity.companion;
                    MaterialDetailsActivity activity = MaterialDetailsActivity.this;
                    Object item = homeItem.getData();
                    // Data that is not a TemplateItem becomes null, and the checkNotNull that
                    // follows then throws instead of launching.
                    if (!(item instanceof TemplateItem)) {
                        item = null;
                    }
                    Intrinsics.checkNotNull((TemplateItem) item);
                    // The mask 60 is 4+8+16+32, so launchWithDefaults forces all four flags to
                    // false, whatever is passed here.
                    Companion.launchWithDefaults(companion, activity, (TemplateItem) item, false, false, false, false, 60, null);
                }
            }
        });
        ActivityMaterialDetailsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = viewBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setLayoutManager(getLayoutManager());
        ActivityMaterialDetailsBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = viewBinding2.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(getAdapter());
        getAdapter().setAnimationEnable(true);
        ActivityMaterialDetailsBinding viewBinding3 = this.binding;
        if (viewBinding3 != null) {
            // The spacing is the dp_16 dimension converted to whole pixels by truncation.
            viewBinding3.recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_16)));
            // The request is sent to "relative_video" with the current template's id as temp_id.
            ApiClient.RequestBuilder requestBuilder = getApp().getApiClient().new RequestBuilder(getApp(), "relative_video");
            TemplateItem templateItem = this.templateDataItem;
            Intrinsics.checkNotNull(templateItem);
            requestBuilder.put("temp_id", templateItem.getId());
            TemplateItem templateItem2 = this.templateDataItem;
            Intrinsics.checkNotNull(templateItem2);
            // The request name is "rv" plus the template id; for example, id "42" gives "rv42".
            requestBuilder.setName("rv" + templateItem2.getId());
            final class ResponseCallback extends Lambda<Unit> implements Function1<ApiClient.Result, Unit> {

                @Override
                public Unit invoke(ApiClient.Result obj) {
                    onResponse(obj);
                    return Unit.INSTANCE;
                }

                /**
                 * Failed responses add nothing. On success the list is built inside the try, so if
                 * the JSON parse or iteration fails partway, the entries built so far are still
                 * appended and the exception is dropped.
                 */
                public final void onResponse(ApiClient.Result response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccess()) {
                        ArrayList arrayList = new ArrayList();
                        try {
                            TemplateListResponse responseData = MaterialDetailsActivity.this.getApp().getGson().fromJson(response.getMessage(), TemplateListResponse.class);
                            Intrinsics.checkNotNullExpressionValue(responseData, "reponseData");
                            // Only code 1 fills the list; any other code leaves it empty, and an
                            // empty list is still passed to addData.
                            if (responseData.getCode() == 1) {
                                Iterator it = responseData.getData().iterator();
                                for (int i = 0; true; i++) {
                                    // This branch only throws if the index counter wraps past
                                    // Integer.MAX_VALUE.
                                    if (i < 0) {
                                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    } else if (it.hasNext()) {
                                        TemplateItem item = (TemplateItem) it.next();
                                        // Each template gets its own Home_Template entry in the
                                        // order the server returned them.
                                        arrayList.add(new ListEntry(ListEntry.ListEntryType.Home_Template, 1, item));
                                        // an ad slot after the second template and after every eighth one
                                        if (i == 1 || (i + 1) % 8 == 0) {
                                            // For example, with 10 templates, i is 1 and then 7,
                                            // giving: T0 T1 Ad T2 T3 T4 T5 T6 T7 Ad T8 T9.
                                            arrayList.add(new ListEntry(ListEntry.ListEntryType.Home_Ad, 1, null));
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
                        // addData appends to whatever the adapter already holds rather than
                        // replacing it.
                        MaterialDetailsActivity.this.getAdapter().addData(arrayList);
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
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Anchors the template_detail menu on the pressed toolbar view.
     */
    public final void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.template_detail, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Only the report action does anything, and only when a template item is loaded.
                // The listener returns true for every item, so every click is marked as handled.
                if (menuItem != null && menuItem.getItemId() == R.id.action_report) {
                    TemplateItem templateDataItem = MaterialDetailsActivity.this.getTemplateDataItem();
                    if (templateDataItem != null) {
                        new ReportDialog(MaterialDetailsActivity.this, templateDataItem).show();
                    }
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Reads the template JSON and the four flags from the intent, then fills the toolbar and logs
     * analytics. The flags are read here but not used further in this method.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMaterialDetailsBinding viewBinding = ActivityMaterialDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "ActivityMaterialDetailsB\u2026g.inflate(layoutInflater)");
        this.binding = viewBinding;
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
            String stringExtra = getIntent().getStringExtra(EXTRA_DATA);
            boolean booleanExtra = getIntent().getBooleanExtra("from_notification", false);
            boolean booleanExtra2 = getIntent().getBooleanExtra("from_deep_link", false);
            boolean booleanExtra3 = getIntent().getBooleanExtra("is_my_profile_video", false);
            boolean booleanExtra4 = getIntent().getBooleanExtra("show_user_profile", false);
            // A missing or empty data extra closes the screen immediately, before templateDataItem
            // or the toolbar is set.
            if ((stringExtra == null || stringExtra.length() == 0 ? 1 : 0) != 0) {
                finish();
                return;
            }
            // The JSON written by LaunchCallback is parsed back with the same app Gson instance.
            this.templateDataItem = getApp().getGson().fromJson(stringExtra, TemplateItem.class);
            ActivityMaterialDetailsBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialToolbar toolbar = viewBinding2.toolbarView;
            Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbarView");
            TemplateItem templateItem = this.templateDataItem;
            String title;
            // The title falls back to "" when there is no item or it has no title.
            if (templateItem == null || (title = templateItem.getTitle()) == null) {
                title = "";
            }
            toolbar.setTitle(title);
            ActivityMaterialDetailsBinding viewBinding3 = this.binding;
            if (viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialToolbar toolbar2 = viewBinding3.toolbarView;
            Intrinsics.checkNotNullExpressionValue(toolbar2, "binding.toolbarView");
            StringBuilder sb = new StringBuilder();
            sb.append("by ");
            TemplateItem templateItem2 = this.templateDataItem;
            sb.append(templateItem2 != null ? templateItem2.getOwnerName() : null);
            toolbar2.setSubtitle(sb.toString());
            ActivityMaterialDetailsBinding viewBinding4 = this.binding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The toolbar's back control behaves like the system back button.
            viewBinding4.toolbarView.setOnBackPressListner(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MaterialDetailsActivity.this.onBackPressed();
                }
            });
            ActivityMaterialDetailsBinding viewBinding5 = this.binding;
            if (viewBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The options control opens the report popup, anchored on the control that was
            // pressed.
            viewBinding5.toolbarView.setOnOptionPressListner(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MaterialDetailsActivity activity = MaterialDetailsActivity.this;
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    MaterialDetailsActivity.showOptionsMenu(activity, view);
                }
            });

            // The template view is logged by id, and the screen view is logged for this activity.
            // checkNotNull throws if parsing produced no item.
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            TemplateItem templateItem3 = this.templateDataItem;
            Intrinsics.checkNotNull(templateItem3);
            String id2 = templateItem3.getId();
            Intrinsics.checkNotNullExpressionValue(id2, "templateDataItem!!.id");
            analyticsTracker.logTemplateView(id2);
            analyticsTracker.logScreenView(this);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Must run after onCreate has set binding and templateDataItem, since setupRecyclerView
     * asserts the item is non-null.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ActivityMaterialDetailsBinding viewBinding = this.binding;
        if (viewBinding != null) {
            // The watch-ad button turns on the loading state, then shows an interstitial at the
            // placement for the configured interstitial id. That id is null if the ad settings, ad
            // config or interstitial config is missing.
            viewBinding.watchAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Integer num;
                    MaterialDetailsActivity.this.setLoading(true);
                    BaseActivity activity = MaterialDetailsActivity.this;
                    RemoteAdSettings adSettings = activity.getApp().getAdSettings();

                    AdConfig adConfig;

                    InterstitialConfig interstitialConfig;
                    if (adSettings != null && (adConfig = adSettings.getAdConfig(MaterialDetailsActivity.this.getApp())) != null && (interstitialConfig = adConfig.getInterstitialConfig()) != null) {
                        num = interstitialConfig.getId();
                    } else {
                        num = null;
                    }
                    final class AdCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                        /**
                         * Runs when the ad step finishes. Like LaunchCallback, it ignores whether
                         * an ad was shown and hands the current item to prepareTemplate when one
                         * is loaded.
                         */
                        public final void invoke(boolean shown) {
                            TemplateItem templateDataItem = MaterialDetailsActivity.this.getTemplateDataItem();
                            if (templateDataItem != null) {
                                MaterialDetailsActivity.this.prepareTemplate(templateDataItem);
                            }
                        }

                        @Override
                        public Unit invoke(Boolean obj) {
                            invoke(obj.booleanValue());
                            return Unit.INSTANCE;
                        }

                        public AdCallback() {
                            super(1);
                        }
                    }


                    InterstitialAdGate.show(activity, InterstitialAdGate.getPlacement(num), new AdCallback());
                }
            });
            // Any exception while recording the view event is swallowed, so setupRecyclerView and
            // the banner still load.
            try {
                RemoteAdSettings adSettings = getApp().getAdSettings();
                // Reporting is skipped only when viewCountEnabled is explicitly false; missing
                // settings or a null value still report.
                if (!Intrinsics.areEqual(adSettings != null ? adSettings.getViewCountEnabled() : null, false)) {
                    TemplateItem templateItem = this.templateDataItem;
                    String id2;
                    // A missing item or id is reported under the id "0".
                    if (templateItem == null || (id2 = templateItem.getId()) == null) {
                        id2 = "0";
                    }

                    // reports each template view only once
                    if (!getApp().getPrefs().isTemplateViewed(id2)) {
                        // The event is sent before the id is stored as viewed, using event type 1.
                        getApp().getApiClient().sendTempEvent(getApp(), 1, id2);
                        getApp().getPrefs().setTemplateViewed(id2);
                    }
                }
            } catch (Exception e) {
            }
            // The related list and the banner load after the view event step, whether or not that
            // step succeeded.
            setupRecyclerView();
            // A fresh controller fills the ad card and its native layout with a banner.
            AdCardController adCardController = new AdCardController(this);
            ActivityMaterialDetailsBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialCardView adCardView = viewBinding2.adCardView;
            Intrinsics.checkNotNullExpressionValue(adCardView, "binding.adCardView");
            ActivityMaterialDetailsBinding viewBinding3 = this.binding;
            if (viewBinding3 != null) {
                NativeAdLayout nativeAdLayout = viewBinding3.nativeAdLayout;
                Intrinsics.checkNotNullExpressionValue(nativeAdLayout, "binding.nativeAdLayout");
                adCardController.loadBanner(adCardView, nativeAdLayout);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The first call runs the adapter factory from the constructor; later calls return the same
     * instance.
     */
    public final HomeMaterialAdapter getAdapter() {
        return (HomeMaterialAdapter) this.adapter.getValue();
    }

    /**
     * The first call builds a two-column vertical manager through StaggeredLayoutFactory; later
     * calls reuse it.
     */
    public final StaggeredGridLayoutManager getLayoutManager() {
        return (StaggeredGridLayoutManager) this.layoutManager.getValue();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Holds the static entry points for launching this screen.
     */
    public static final class Companion {
        public Companion() {
        }

        // bits 4, 8, 16 and 32 of the mask switch the matching flag to its default of false
        public static void launchWithDefaults(MaterialDetailsActivity.Companion companion, BaseActivity activity, TemplateItem templateDataItem, boolean fromNotification, boolean fromDeepLink, boolean isMyProfileVideo, boolean showUserProfile, int mask, Object marker) {
            // Each flag is forced to false when its bit is set. For example, mask 12 (4+8) keeps
            // isMyProfileVideo and showUserProfile as passed but clears fromNotification and
            // fromDeepLink.
            companion.launch(activity, templateDataItem, (mask & 4) != 0 ? false : fromNotification, (mask & 8) != 0 ? false : fromDeepLink, (mask & 16) != 0 ? false : isMyProfileVideo, (mask & 32) != 0 ? false : showUserProfile);
        }

        /**
         * LaunchCallback uses this key to write the template extra.
         */
        public final String getExtraKey() {
            return MaterialDetailsActivity.getExtraData();
        }

        /**
         * Shows the detail interstitial first; LaunchCallback starts the screen afterwards. The
         * placement id comes from getDetailId, or is null when the ad config or its interstitial
         * config is missing.
         */
        public final void launch(BaseActivity activity, TemplateItem templateDataItem, boolean fromNotification, boolean fromDeepLink, boolean isMyProfileVideo, boolean showUserProfile) {
            // Both arguments are checked for null first, so a null activity or item throws before
            // any ad logic runs.
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(templateDataItem, "templateDataItem");
            RemoteAdSettings adSettings = activity.getApp().getAdSettings();
            AdConfig adConfig = null;
            if (adSettings != null) {
                adConfig = adSettings.getAdConfig(activity.getApp());
            }
            Integer detailId = null;
            // The detail placement uses getDetailId, unlike the watch-ad button, which uses getId
            // from the same interstitial config.
            if (adConfig != null && adConfig.getInterstitialConfig() != null) {
                detailId = adConfig.getInterstitialConfig().getDetailId();
            }
            // The screen is started only from LaunchCallback, once InterstitialAdGate calls it
            // back.
            InterstitialAdGate.show(activity, InterstitialAdGate.getPlacement(detailId), new LaunchCallback(activity, templateDataItem, fromNotification, fromDeepLink, isMyProfileVideo, showUserProfile));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}

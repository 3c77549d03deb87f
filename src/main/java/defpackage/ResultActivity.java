/*
 * Shows a finished video in a looping player and offers buttons to share it with other apps.
 * onCreate reads the video path and tid from the launching intent, inflates the binding that every
 * later step reads, and finishes the activity when the path is empty. onPostCreate is skipped
 * while finishing. It loads an ad card, shows or hides each share button depending on which target
 * packages are installed, stores the chosen package names in four String fields, and wires the
 * click handlers. Most handlers send the ACTION_SEND intent from getShareIntent, whose stream URI
 * is a lazily built FileProvider URI. initPlayer builds the player and resumes it from the saved
 * window and position. It also drives a loading animation and a play icon from the player's state.
 */
package defpackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

import java.io.File;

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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ActivityResultBinding;
import unnamed.ActivityUtils;
import unnamed.AdCardController;
import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.PackageUtils;
import unnamed.ShareTextProvider;
import unnamed.ViewUtils;
import unnamed.VideoPlayerActivity;

/**
 * Extends VideoPlayerActivity. The inherited accessors for video path, tid, player,
 * play-when-ready flag, current window and playback position hold the state shared by onCreate,
 * initPlayer, the listeners and getShareUri.
 */
public final class ResultActivity extends VideoPlayerActivity {
    /**
     * Intent extra key holding the video path. A missing extra and an empty string both lead
     * onCreate to call finish().
     */
    public static final String EXTRA_DATA = "data";

    /** Builds the content URI of the result video through the app's FileProvider. */
    private final class ShareUriFactory extends Lambda<Uri> implements Function0<Uri> {
        public ShareUriFactory() {
            // Passes arity 0 to Lambda, which matches the no-argument invoke of Function0.
            super(0);
        }

        @Override
        public final Uri invoke() {
            // The authority is the app's package name plus ".provider", so a FileProvider must be
            // declared under exactly that authority. FileProvider.getUriForFile throws
            // IllegalArgumentException when the file lies outside the paths that provider is
            // configured to serve. The call is made with the video path current at first access.
            return FileProvider.getUriForFile(ResultActivity.this, ResultActivity.this.getPackageName() + ".provider", new File(ResultActivity.this.getVideoPath()));
        }
    }

    /**
     * Built once, on the first getShareUri call, and then cached for the life of the activity. A
     * later change to the video path does not change the shared URI. The first access comes from a
     * share click, after onCreate has set the path.
     */
    public final Lazy shareUri = LazyKt.lazy(new ShareUriFactory());
    /**
     * Assigned in onCreate right after inflation. Every read in this class goes through a null
     * check that throws UninitializedPropertyAccessException naming binding, the same failure
     * requireBinding raises.
     */
    public ActivityResultBinding binding;
    /**
     * These four fields each hold the package chosen in onPostCreate for one share button. A field
     * keeps its empty default when none of the checked variants is installed, and in that case its
     * button is set to gone.
     */
    public String facebookPackage = "";
    public String messengerPackage = "";
    public String tiktokPackage = "";
    public String whatsappPackage = "";

    @Override
    public int getLayoutResId() {
        // onCreate sets the content view itself from the inflated binding, so no layout id is
        // supplied here.
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so the bar colours are requested before the base class's
        // creation step.
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.BLACK);
        super.onCreate(bundle);
        ActivityResultBinding inflated = ActivityResultBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "ActivityResultBinding.inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The root of the inflated binding becomes the content view, which makes every binding
        // field below refer to views actually on screen.
        setContentView(inflated.getRoot());
        // A missing extra becomes an empty string, and the length check below turns that into
        // finish().
        String videoPath = getIntent().getStringExtra(EXTRA_DATA);
        setVideoPath(videoPath != null ? videoPath : "");
        // tid is optional. A missing extra is stored as an empty string and does not stop the
        // screen.
        String tid = getIntent().getStringExtra("tid");
        setTid(tid != null ? tid : "");
        // Finishing here still leaves binding assigned and the content view set. onPostCreate then
        // sees isFinishing() and skips the ad, share-button and window setup. The toolbar
        // listener, the menu hiding and the screen-view log below are skipped too.
        if ((getVideoPath().length() == 0 ? 1 : 0) != 0) {
            finish();
            return;
        }
        ActivityResultBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toolbar's back control calls onBackPressed, so it behaves like the system back
        // action.
        toolbarBinding.toolbarView.setOnBackPressListner(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResultActivity.this.onBackPressed();
            }
        });
        ActivityResultBinding menuBinding = this.binding;
        if (menuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hides the toolbar's right menu icon, because this screen offers no menu action.
        AppCompatImageView rightMenuIv = menuBinding.toolbarView.binding.rightMenuIv;
        Intrinsics.checkNotNullExpressionValue(rightMenuIv, "binding.toolbarView.binding.rightMenuIv");
        ViewUtils.beGone(rightMenuIv);
        // Logged only for a non-empty path, since the empty case returned above.
        AnalyticsTracker.INSTANCE.logScreenView(this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // False only when onCreate already called finish() for an empty path. In that case no ad
        // loads, no button gets a listener and configureWindow is not reached.
        if (!isFinishing()) {
            // A fresh controller is created on each onPostCreate. It loads a banner into the card
            // view and the native ad layout before any share button is configured.
            AdCardController adCardController = new AdCardController(this);
            ActivityResultBinding adCardBinding = this.binding;
            if (adCardBinding != null) {
                MaterialCardView adCardView = adCardBinding.adCardView;
                Intrinsics.checkNotNullExpressionValue(adCardView, "binding.adCardView");
                ActivityResultBinding nativeAdBinding = this.binding;
                if (nativeAdBinding != null) {
                    NativeAdLayout nativeAdLayout = nativeAdBinding.nativeAdLayout;
                    Intrinsics.checkNotNullExpressionValue(nativeAdLayout, "binding.nativeAdLayout");
                    adCardController.loadBanner(adCardView, nativeAdLayout);
                    ActivityResultBinding snapchatBinding = this.binding;
                    if (snapchatBinding != null) {
                        AppCompatImageView snapchatShareBtn = snapchatBinding.snapchatShareBtn;
                        Intrinsics.checkNotNullExpressionValue(snapchatShareBtn, "binding.snapchatShareBtn");
                        // The three buttons here each depend on a single package: visible if it is
                        // installed, gone otherwise. Their click handlers below hard-code the same
                        // package string instead of storing it in a field.
                        ViewUtils.beVisibleIf(snapchatShareBtn, PackageUtils.isAppInstalled(this, "com.snapchat.android"));
                        ActivityResultBinding youtubeBinding = this.binding;
                        if (youtubeBinding != null) {
                            AppCompatImageView youtubeShareBtn = youtubeBinding.youtubeShareBtn;
                            Intrinsics.checkNotNullExpressionValue(youtubeShareBtn, "binding.youtubeShareBtn");
                            ViewUtils.beVisibleIf(youtubeShareBtn, PackageUtils.isAppInstalled(this, "com.google.android.youtube"));
                            ActivityResultBinding instagramBinding = this.binding;
                            if (instagramBinding != null) {
                                AppCompatImageView insShareBtn = instagramBinding.insShareBtn;
                                Intrinsics.checkNotNullExpressionValue(insShareBtn, "binding.insShareBtn");
                                ViewUtils.beVisibleIf(insShareBtn, PackageUtils.isAppInstalled(this, "com.instagram.android"));
                                // The next four blocks share one rule. Try the first package, then
                                // a second variant, store the first one found in the matching
                                // field and show the button; if neither is found, the field keeps
                                // "" and the button is gone. For example, with only the second
                                // variant installed, whatsappPackage becomes that second string
                                // and whatsappShareBtn is shown.
                                if (PackageUtils.isAppInstalled(this, "com.whatsapp")) {
                                    this.whatsappPackage = "com.whatsapp";
                                    ActivityResultBinding whatsappBinding = this.binding;
                                    if (whatsappBinding != null) {
                                        AppCompatImageView whatsappShareBtn = whatsappBinding.whatsappShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(whatsappShareBtn, "binding.whatsappShareBtn");
                                        ViewUtils.beVisible(whatsappShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else if (PackageUtils.isAppInstalled(this, "com.whatsapp.w4b")) {
                                    this.whatsappPackage = "com.whatsapp.w4b";
                                    ActivityResultBinding whatsappBinding = this.binding;
                                    if (whatsappBinding != null) {
                                        AppCompatImageView whatsappShareBtn = whatsappBinding.whatsappShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(whatsappShareBtn, "binding.whatsappShareBtn");
                                        ViewUtils.beVisible(whatsappShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    ActivityResultBinding whatsappBinding = this.binding;
                                    if (whatsappBinding != null) {
                                        AppCompatImageView whatsappShareBtn = whatsappBinding.whatsappShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(whatsappShareBtn, "binding.whatsappShareBtn");
                                        ViewUtils.beGone(whatsappShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // Same first-then-second order as above, filling facebookPackage.
                                if (PackageUtils.isAppInstalled(this, "com.facebook.katana")) {
                                    this.facebookPackage = "com.facebook.katana";
                                    ActivityResultBinding facebookBinding = this.binding;
                                    if (facebookBinding != null) {
                                        AppCompatImageView facebookShareBtn = facebookBinding.facebookShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(facebookShareBtn, "binding.facebookShareBtn");
                                        ViewUtils.beVisible(facebookShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else if (PackageUtils.isAppInstalled(this, "com.facebook.lite")) {
                                    this.facebookPackage = "com.facebook.lite";
                                    ActivityResultBinding facebookBinding = this.binding;
                                    if (facebookBinding != null) {
                                        AppCompatImageView facebookShareBtn = facebookBinding.facebookShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(facebookShareBtn, "binding.facebookShareBtn");
                                        ViewUtils.beVisible(facebookShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    ActivityResultBinding facebookBinding = this.binding;
                                    if (facebookBinding != null) {
                                        AppCompatImageView facebookShareBtn = facebookBinding.facebookShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(facebookShareBtn, "binding.facebookShareBtn");
                                        ViewUtils.beGone(facebookShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // Same order rule, filling messengerPackage for messengerShareBtn.
                                if (PackageUtils.isAppInstalled(this, "com.facebook.orca")) {
                                    this.messengerPackage = "com.facebook.orca";
                                    ActivityResultBinding messengerBinding = this.binding;
                                    if (messengerBinding != null) {
                                        AppCompatImageView messengerShareBtn = messengerBinding.messengerShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(messengerShareBtn, "binding.messengerShareBtn");
                                        ViewUtils.beVisible(messengerShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else if (PackageUtils.isAppInstalled(this, "com.facebook.mlite")) {
                                    this.messengerPackage = "com.facebook.mlite";
                                    ActivityResultBinding messengerBinding = this.binding;
                                    if (messengerBinding != null) {
                                        AppCompatImageView messengerShareBtn = messengerBinding.messengerShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(messengerShareBtn, "binding.messengerShareBtn");
                                        ViewUtils.beVisible(messengerShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    ActivityResultBinding messengerBinding = this.binding;
                                    if (messengerBinding != null) {
                                        AppCompatImageView messengerShareBtn = messengerBinding.messengerShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(messengerShareBtn, "binding.messengerShareBtn");
                                        ViewUtils.beGone(messengerShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // Same order rule for tiktokPackage. That field later feeds
                                // ActivityUtils.shareVideoToPackage rather than an ACTION_SEND
                                // intent.
                                if (PackageUtils.isAppInstalled(this, "com.zhiliaoapp.musically")) {
                                    this.tiktokPackage = "com.zhiliaoapp.musically";
                                    ActivityResultBinding tiktokBinding = this.binding;
                                    if (tiktokBinding != null) {
                                        AppCompatImageView tiktokShareBtn = tiktokBinding.tiktokShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(tiktokShareBtn, "binding.tiktokShareBtn");
                                        ViewUtils.beVisible(tiktokShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else if (PackageUtils.isAppInstalled(this, "com.zhiliaoapp.musically.go")) {
                                    this.tiktokPackage = "com.zhiliaoapp.musically.go";
                                    ActivityResultBinding tiktokBinding = this.binding;
                                    if (tiktokBinding != null) {
                                        AppCompatImageView tiktokShareBtn = tiktokBinding.tiktokShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(tiktokShareBtn, "binding.tiktokShareBtn");
                                        ViewUtils.beVisible(tiktokShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    ActivityResultBinding tiktokBinding = this.binding;
                                    if (tiktokBinding != null) {
                                        AppCompatImageView tiktokShareBtn = tiktokBinding.tiktokShareBtn;
                                        Intrinsics.checkNotNullExpressionValue(tiktokShareBtn, "binding.tiktokShareBtn");
                                        ViewUtils.beGone(tiktokShareBtn);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // Each handler reads its package field when clicked, so it targets
                                // whatever the blocks above stored. Each click also builds a fresh
                                // intent from getShareIntent, so the setPackage of one button
                                // never carries over to another.
                                ActivityResultBinding whatsappClickBinding = this.binding;
                                if (whatsappClickBinding != null) {
                                    whatsappClickBinding.whatsappShareBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            Intent intent = ResultActivity.this.getShareIntent();
                                            // Restricting the intent to the stored package sends
                                            // it straight to that app, without a chooser.
                                            intent.setPackage(ResultActivity.this.getWhatsappPackage());
                                            ResultActivity.this.startActivity(intent);
                                        }
                                    });
                                    ActivityResultBinding facebookClickBinding = this.binding;
                                    if (facebookClickBinding != null) {
                                        facebookClickBinding.facebookShareBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View view) {
                                                Intent intent = ResultActivity.this.getShareIntent();
                                                intent.setPackage(ResultActivity.this.getFacebookPackage());
                                                ResultActivity.this.startActivity(intent);
                                            }
                                        });
                                        ActivityResultBinding messengerClickBinding = this.binding;
                                        if (messengerClickBinding != null) {
                                            messengerClickBinding.messengerShareBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    Intent intent = ResultActivity.this.getShareIntent();
                                                    intent.setPackage(ResultActivity.this.getMessengerPackage());
                                                    ResultActivity.this.startActivity(intent);
                                                }
                                            });
                                            ActivityResultBinding snapchatClickBinding = this.binding;
                                            if (snapchatClickBinding != null) {
                                                // The next three handlers set the same literal
                                                // package that decided their button's visibility
                                                // above.
                                                snapchatClickBinding.snapchatShareBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        Intent intent = ResultActivity.this.getShareIntent();
                                                        intent.setPackage("com.snapchat.android");
                                                        ResultActivity.this.startActivity(intent);
                                                    }
                                                });
                                                ActivityResultBinding youtubeClickBinding = this.binding;
                                                if (youtubeClickBinding != null) {
                                                    youtubeClickBinding.youtubeShareBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            Intent intent = ResultActivity.this.getShareIntent();
                                                            intent.setPackage("com.google.android.youtube");
                                                            ResultActivity.this.startActivity(intent);
                                                        }
                                                    });
                                                    ActivityResultBinding instagramClickBinding = this.binding;
                                                    if (instagramClickBinding != null) {
                                                        instagramClickBinding.insShareBtn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public final void onClick(View view) {
                                                                Intent intent = ResultActivity.this.getShareIntent();
                                                                intent.setPackage("com.instagram.android");
                                                                ResultActivity.this.startActivity(intent);
                                                            }
                                                        });
                                                        ActivityResultBinding tiktokClickBinding = this.binding;
                                                        if (tiktokClickBinding != null) {
                                                            tiktokClickBinding.tiktokShareBtn.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public final void onClick(View view) {
                                                                    // Unlike the other buttons, this one passes the raw
                                                                    // file path, a fixed package string and
                                                                    // tiktokPackage to ActivityUtils.shareVideoToPackage
                                                                    // instead of using getShareIntent. It therefore does
                                                                    // not touch the lazy shareUri.
                                                                    ActivityUtils.shareVideoToPackage(ResultActivity.this, ResultActivity.this.getVideoPath(), "com.pelledex.video.status.maker", ResultActivity.this.getTiktokPackage());
                                                                }
                                                            });
                                                            ActivityResultBinding moreClickBinding = this.binding;
                                                            if (moreClickBinding != null) {
                                                                moreClickBinding.moreShareBtn.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public final void onClick(View view) {
                                                                        ResultActivity activity = ResultActivity.this;
                                                                        Intent intent = Intent.createChooser(activity.getShareIntent(), "Share via...");
                                                                        Intrinsics.checkNotNullExpressionValue(intent, "Intent.createChooser(get\u2026Intent(), \"Share via...\")");
                                                                        activity.startActivity(intent);
                                                                    }
                                                                });
                                                                // Reached only after every button has its listener.
                                                                // A missing binding at any earlier step throws
                                                                // before this point.
                                                                ActivityUtils.configureWindow(this);
                                                                return;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Each else branch of this nesting throws UninitializedPropertyAccessException for
            // binding. They fire only if binding was never assigned.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void initPlayer() {
        // Set to true on every call, so a pause chosen with playToggleView does not survive a new
        // initPlayer.
        setPlayWhenReady(true);
        // Each call builds a new SimpleExoPlayer and stores it through setPlayer. The getPlayer
        // null checks below guard the value read back.
        setPlayer(new SimpleExoPlayer.Builder(this).build());
        SimpleExoPlayer player = getPlayer();
        if (player != null) {
            // 1 is Player.REPEAT_MODE_ONE, so the single video loops without end.
            player.setRepeatMode(1);
        }
        ActivityResultBinding playerBinding = this.binding;
        if (playerBinding != null) {
            PlayerView playerView = playerBinding.playerView;
            Intrinsics.checkNotNullExpressionValue(playerView, "binding.playerView");
            // Attaches the player to the on-screen PlayerView before media is prepared, so the
            // first frame renders into it.
            playerView.setPlayer(getPlayer());
            // The stored path is parsed directly as a Uri for createMediaSource. The share flow
            // instead wraps the same path in a File for FileProvider.
            Uri uri = Uri.parse(getVideoPath());
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            MediaSource mediaSource = createMediaSource(uri);
            SimpleExoPlayer playerToStart = getPlayer();
            if (playerToStart != null) {
                // The start flag and seek target are applied before prepare, and the order matters
                // for the call below.
                playerToStart.setPlayWhenReady(isPlayWhenReady());
            }
            SimpleExoPlayer playerToSeek = getPlayer();
            if (playerToSeek != null) {
                // Seeks to the window and position kept by the base class. For example, window 0
                // at 5000 ms resumes five seconds in instead of at the start.
                playerToSeek.seekTo(getCurrentWindow(), getPlaybackPosition());
            }
            SimpleExoPlayer playerToPrepare = getPlayer();
            if (playerToPrepare != null) {
                // resetPosition and resetState are both false, so prepare keeps the seek target
                // set just above instead of jumping back to the default position.
                playerToPrepare.prepare(mediaSource, false, false);
            }
            SimpleExoPlayer playerToListen = getPlayer();
            if (playerToListen != null) {
                // Every callback except onPlayerStateChanged hands its arguments to the listener's
                // default method.
                playerToListen.addListener(new Player.EventListener() {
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
                    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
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
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                    }

                    @Override
                    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // 2 is Player.STATE_BUFFERING. The Lottie loader is shown and played, and
                        // the play icon is left as it was.
                        if (playbackState == 2) {
                            // requireBinding is used because this callback runs later, outside
                            // onCreate's checks. It fails with the same exception if binding were
                            // unset.
                            LottieAnimationView lottieAnimation = ResultActivity.requireBinding(ResultActivity.this).lottieAnimation;
                            Intrinsics.checkNotNullExpressionValue(lottieAnimation, "binding.lottieAnimation");
                            ViewUtils.beVisible(lottieAnimation);
                            ResultActivity.requireBinding(ResultActivity.this).lottieAnimation.playAnimation();
                            return;
                        }
                        // Any other state first pauses and hides the loader, so the animation does
                        // not keep running behind a playing video.
                        ResultActivity.requireBinding(ResultActivity.this).lottieAnimation.pauseAnimation();
                        LottieAnimationView lottieAnimation = ResultActivity.requireBinding(ResultActivity.this).lottieAnimation;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimation, "binding.lottieAnimation");
                        ViewUtils.beGone(lottieAnimation);
                        // The play icon ends up hidden whenever playWhenReady is true, in any
                        // non-buffering state, and shown when it is false. For example,
                        // playWhenReady false with state 3 (STATE_READY) shows the icon, while
                        // playWhenReady true with state 3 hides it.
                        if (playWhenReady && playbackState == 3) {
                            AppCompatImageView ivPlay = ResultActivity.requireBinding(ResultActivity.this).ivPlay;
                            Intrinsics.checkNotNullExpressionValue(ivPlay, "binding.ivPlay");
                            ViewUtils.beGone(ivPlay);
                        } else if (playWhenReady) {
                            AppCompatImageView ivPlay = ResultActivity.requireBinding(ResultActivity.this).ivPlay;
                            Intrinsics.checkNotNullExpressionValue(ivPlay, "binding.ivPlay");
                            ViewUtils.beGone(ivPlay);
                        } else {
                            AppCompatImageView ivPlay = ResultActivity.requireBinding(ResultActivity.this).ivPlay;
                            Intrinsics.checkNotNullExpressionValue(ivPlay, "binding.ivPlay");
                            ViewUtils.beVisible(ivPlay);
                        }
                    }

                    @Override
                    public void onTimelineChanged(Timeline timeline, int reason) {
                        Player.EventListener.super.onTimelineChanged(timeline, reason);
                    }

                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                    }
                });
            }
            ActivityResultBinding controlsBinding = this.binding;
            if (controlsBinding != null) {
                // Toggles playback through the shared flag. The player's state callback above then
                // hides or shows ivPlay to match.
                controlsBinding.playToggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The flag is flipped even when there is no player. The next
                        // initPlayer() then resets it to true.
                        ResultActivity.this.setPlayWhenReady(!ResultActivity.this.isPlayWhenReady());
                        SimpleExoPlayer player = ResultActivity.this.getPlayer();
                        if (player != null) {
                            player.setPlayWhenReady(ResultActivity.this.isPlayWhenReady());
                        }
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Forces the lazy shareUri on first use. Later calls return the same cached URI.
     */
    public final Uri getShareUri() {
        return (Uri) this.shareUri.getValue();
    }

    public final Intent getShareIntent() {
        // Builds a new intent on each call, so a caller can set a package on it without affecting
        // any other button.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.STREAM", getShareUri());
        intent.putExtra("android.intent.extra.TEXT", ShareTextProvider.getShareText());
        // Lets the receiving app read the content URI passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Read by the share handlers when clicked. Returns "" when no variant was found, and the
     * button is then gone.
     */
    public final String getWhatsappPackage() {
        return this.whatsappPackage;
    }

    public final String getFacebookPackage() {
        return this.facebookPackage;
    }

    public final String getMessengerPackage() {
        return this.messengerPackage;
    }

    public final String getTiktokPackage() {
        return this.tiktokPackage;
    }

    /**
     * Static so the player listener can reach the binding of the given activity. It throws
     * UninitializedPropertyAccessException naming binding instead of returning null.
     */
    public static final ActivityResultBinding requireBinding(ResultActivity activity) {
        ActivityResultBinding activityBinding = activity.binding;
        if (activityBinding != null) {
            return activityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

package defpackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.a.ui.extrangseekbar.VideoTrimFixedView;
import com.c.core.VirtualVideoView;
import com.pelledex.video.status.maker.R;

import java.io.File;
import java.util.Locale;

import unnamed.ActivityTrimMediaBinding;
import unnamed.BaseActivity;
import unnamed.DialogUtils2;
import unnamed.ExportParams;
import unnamed.LoadingDialog;
import unnamed.MediaClip;
import unnamed.SceneItem;
import unnamed.VirtualVideoComposer;

/**
 * Trims the video of a scene to a fixed length: the preview plays the chosen range, the frame
 * strip (VideoTrimFixedView) moves a window of the slot's length over the clip. Sure either
 * returns the scene with the clip's trim range ("intent_extra_scene") or exports the range to a
 * file (ExportListener returns its path); cancel asks first and leaves no file behind.
 */
public final class TrimMediaActivity extends BaseActivity {
    public static final Launcher LAUNCHER = new Launcher();

    public static final String EXTRA_SCENE = "intent_extra_scene";

    public ActivityTrimMediaBinding binding;

    public SceneItem scene;

    public MediaClip clip;

    /**
     * Builds the preview and feeds the frame strip; composer is the export's own instance.
     */
    public VirtualVideoComposer previewComposer;

    public VirtualVideoComposer composer;

    public VirtualVideoView previewPlayer;

    /**
     * The chosen range in seconds: left is its start, top its end.
     */
    public final RectF trimRange = new RectF();

    public float trimLength;

    public boolean returnScene;

    public boolean returnVideoPath;

    public boolean retryEnabled = true;

    public String outputPath = "";

    public Dialog waitDialog;

    public final int cancelMsgWhat = 1;

    /**
     * The cancel message keeps a wait dialog up until the cancelled export has ended.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == cancelMsgWhat && !isFinishing()) {
            waitDialog = new LoadingDialog(this, "Loading ...");
            waitDialog.show();
        }
        return true;
    });

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrimMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scene = getIntent().getParcelableExtra(EXTRA_SCENE);
        returnScene = getIntent().getBooleanExtra("rs", true);
        trimLength = getIntent().getFloatExtra("tl", 0f);
        float aspect = getIntent().getFloatExtra("as", 1f);
        if (scene == null || scene.getMediaList().isEmpty()) {
            finish();
            return;
        }
        clip = scene.getMediaList().get(0);
        // A slot longer than the clip takes the whole clip.
        float length = trimLength > 0f ? Math.min(trimLength, clip.getDuration()) : clip.getDuration();
        trimRange.set(0f, length, 0f, 0f);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.trim);
        ((TextView) findViewById(R.id.tvRemainDuration)).setText(formatSeconds(length));
        binding.menuTrim.setVisibility(View.VISIBLE);

        previewPlayer = findViewById(R.id.epvPreview);
        previewPlayer.setPreviewAspectRatio(aspect);
        previewPlayer.setAutoRepeat(true);
        previewPlayer.setOnPlaybackListener(new VirtualVideoView.PlaybackListener() {
            @Override
            public void onCompletion() {
            }

            @Override
            public void onPosition(float time) {
                binding.mVtfvFixed.setProgress((long) (time * 1000));
                // The preview loops inside the chosen range.
                if (time >= trimRange.top) {
                    previewPlayer.seekTo(trimRange.left);
                }
            }

            @Override
            public boolean onError(int what, int extra) {
                return false;
            }

            @Override
            public void onPrepared() {
                previewPlayer.seekTo(trimRange.left);
                previewPlayer.start();
            }
        });
        previewComposer = new VirtualVideoComposer();
        previewComposer.addScene(scene);
        previewComposer.startPreview(previewPlayer);

        binding.mVtfvFixed.setListener(new VideoTrimFixedView.Listener() {
            @Override
            public void onRangeChanged(long start, long end) {
                trimRange.set(start / 1000f, end / 1000f, 0f, 0f);
                ((TextView) findViewById(R.id.tvInterceptFrontTime)).setText(formatSeconds(trimRange.left));
                ((TextView) findViewById(R.id.tvInterceptBehindTime)).setText(formatSeconds(trimRange.top));
            }

            @Override
            public void onTouchDown() {
                previewPlayer.pause();
            }

            @Override
            public void onSeek(long progress) {
                previewPlayer.seekTo(progress / 1000f);
                previewPlayer.start();
            }
        });
        VirtualVideoComposer frameSource = new VirtualVideoComposer();
        frameSource.addScene(scene);
        binding.mVtfvFixed.setDataSource(aspect, frameSource, (int) (length * 1000));
        binding.mVtfvFixed.loadFrames();

        findViewById(R.id.ivSure).setOnClickListener(v -> onSure());
        findViewById(R.id.ivCancel).setOnClickListener(v -> onBackPressed());
    }

    /**
     * The trim range goes onto the scene's clip; the scene is returned as it is, or the range is
     * exported first.
     */
    public void onSure() {
        clip.setTrimRange(trimRange.left, trimRange.top);
        if (returnScene) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SCENE, scene));
            finish();
        } else {
            startExport(this);
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtils2.showDialog(this, "", getString(R.string.cancel_trim), getString(R.string.no), null, getString(R.string.yes), (dialog, which) -> {
            new File(outputPath).delete();
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (previewPlayer != null) {
            previewPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mVtfvFixed.release();
        if (previewPlayer != null) {
            previewPlayer.cleanUp();
        }
        if (composer != null) {
            composer.cancelSave();
        }
    }

    public static String formatSeconds(float seconds) {
        return String.format(Locale.US, "%.1fs", seconds);
    }

    public static void startExport(TrimMediaActivity activity) {
        File folder = new File(activity.getCacheDir(), "trim");
        folder.mkdirs();
        activity.outputPath = new File(folder, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        activity.previewPlayer.pause();
        SceneItem trimmed = VirtualVideoComposer.createScene();
        trimmed.addMedia(activity.clip);
        activity.composer = new VirtualVideoComposer();
        activity.composer.addScene(trimmed);
        activity.composer.export(activity, activity.outputPath, new ExportParams(), new ExportListener(activity));
    }

    public static VirtualVideoComposer getComposer(TrimMediaActivity activity) {
        return activity.composer;
    }

    public static void setComposer(TrimMediaActivity activity, VirtualVideoComposer composer) {
        activity.composer = composer;
    }

    public static VirtualVideoView getPreviewPlayer(TrimMediaActivity activity) {
        return activity.previewPlayer;
    }

    public static RectF getTrimRange(TrimMediaActivity activity) {
        return activity.trimRange;
    }

    public static String getOutputPath(TrimMediaActivity activity) {
        return activity.outputPath;
    }

    public static boolean isReturnVideoPath(TrimMediaActivity activity) {
        return activity.returnVideoPath;
    }

    public static boolean isRetryEnabled(TrimMediaActivity activity) {
        return activity.retryEnabled;
    }

    public static void setRetryEnabled(TrimMediaActivity activity, boolean retryEnabled) {
        activity.retryEnabled = retryEnabled;
    }

    public static Dialog getWaitDialog(TrimMediaActivity activity) {
        return activity.waitDialog;
    }

    public static void setWaitDialog(TrimMediaActivity activity, Dialog dialog) {
        activity.waitDialog = dialog;
    }

    public static Handler getHandler(TrimMediaActivity activity) {
        return activity.handler;
    }

    public static int getCancelMsgWhat(TrimMediaActivity activity) {
        return activity.cancelMsgWhat;
    }

    public static final class Launcher {
        /**
         * returnScene: sure hands back the scene with the trim range instead of exporting it.
         * trimLength is in seconds, aspect is the slot's width over height.
         */
        public void launch(Activity activity, SceneItem scene, boolean returnScene, float trimLength, float aspect, int requestCode) {
            activity.startActivityForResult(new Intent(activity, TrimMediaActivity.class).putExtra(EXTRA_SCENE, scene).putExtra("rs", returnScene).putExtra("tl", trimLength).putExtra("as", aspect), requestCode);
        }
    }
}

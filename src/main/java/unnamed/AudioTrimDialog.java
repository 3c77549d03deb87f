package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rd.recorder.AudioPlayer;
import com.pelledex.video.status.maker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Lets the user pick a start and end on an audio file and hands the choice back through callback.
 */
public final class AudioTrimDialog extends AlertDialog {
    public final Context context;

    public final AudioPlayer player;

    public final StatusRecord audioFile;

    public final Function4<String, Integer, Integer, Integer, Unit> callback;
    public final a09 binding$delegate;
    public int durationMs;
    public int lastPosition;
    public int sampleCount;

    public AudioPlayer.onProgressListener progressListener = new AudioPlayer.onProgressListener() {
        @Override
        public final void onProgress(int position) {
            // The argument is discarded. The shown position is lastPosition plus the player's
            // position, e.g. 5000 + 2000 = 7000 ms, shown as 7 seconds; 7999 ms also shows 7.
            position = lastPosition + player.getCurrentPosition();
            getBinding().rangeSeekBar.setProgressValue(position);
            // Formatting failures are swallowed so a progress tick never throws back into the
            // player.
            try {
                TextView textView = getBinding().txtCurrentTime;
                textView.setText((CharSequence)FormatKt.formatDuration(Long.valueOf(position / 1000)));
                return;
            } catch (Exception exception) {
                return;
            }
        }
    };

    public AudioPlayer.OnPreparedListener preparedListener = new AudioPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(AudioPlayer audioPlayer) {
            // Preparation can finish after the dialog has closed; views are left untouched then.
            if (!isShowing())
                return;
            // The maximum must be set before setRange so the range is checked against the current
            // file's sampleCount.
            getBinding().rangeSeekBar.setRangeMax(sampleCount);
            getBinding().rangeSeekBar.setRange(lastPosition, durationMs);
            getBinding().rangeSeekBar.markTouchIdle();
            getBinding().rangeSeekBar.enableRangeMode();
            getBinding().rangeSeekBar.syncProgress();
            getBinding().btnPlay.setImageResource(com.pelledex.video.status.maker.R.drawable.edit_music_play);
            // The icon is set to play first, then a tap is simulated so the play/pause toggle
            // runs.
            getBinding().btnPlay.performClick();
        }
    };

    public AudioPlayer.OnCompletionListener completionListener = new AudioPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(AudioPlayer it) {
            AudioTrimDialog.this.resetPlayback();
        }
    };
    public AudioPlayer.OnErrorListener errorListener = NoOpErrorListener.INSTANCE;
    public AudioPlayer.OnInfoListener infoListener = NoOpInfoListener.INSTANCE;
    public final RangeSeekBar.OnRangeChangeListener waveformListener;

    public AudioTrimDialog(Context baseActivity, AudioPlayer player, StatusRecord audioFile, Function4<? super String, ? super Integer, ? super Integer, ? super Integer, Unit> callback) {
        super((Context)baseActivity);
        this.context = baseActivity;
        this.player = player;
        this.audioFile = audioFile;
        this.callback = (Function4<String, Integer, Integer, Integer, Unit>)callback;
        // Inflates the view binding on first access
        final class BindingInflater extends c49<DialogAudioTrimBinding> implements w29<DialogAudioTrimBinding> {
            @Override
            public final DialogAudioTrimBinding a() {
                return DialogAudioTrimBinding.inflate(AudioTrimDialog.this.getLayoutInflater());
            }

            public BindingInflater() {
                super(0);
            }
        }
        this.binding$delegate = c09.b(new BindingInflater());
        // Until a range is chosen or playback starts, durationMs defaults to 10000.
        this.durationMs = 10000;
        this.waveformListener = new RangeSeekBar.OnRangeChangeListener() {
            public int maxValue;

            public int minValue;

            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, int start, int end) {
                minValue = start;
                maxValue = end;
                lastPosition = minValue;
                durationMs = maxValue;
            }

            @Override
            public void onRangeMoved(int start) {
                minValue = start;
                lastPosition = minValue;
                AudioTrimDialog.this.startPlayback(minValue, maxValue);
            }

            @Override
            public void onRangeStopped(int start) {
                getBinding().btnPlay.setImageResource(R.drawable.edit_music_play);
                RangeSeekBar rangeSeekBar = getBinding().rangeSeekBar;
                if (rangeSeekBar != null)
                    rangeSeekBar.syncProgress();
                if (player.isPlaying())
                    player.pause();
            }
        };
    }

    /**
     * Seeks to 0 and reapplies the saved range, so the bar returns to the chosen start after
     * playback completes.
     */
    public final void resetPlayback() {
        player.seekTo(0);
        getBinding().rangeSeekBar.setRange(lastPosition, durationMs);
        getBinding().rangeSeekBar.syncProgress();
        getBinding().btnPlay.setImageResource(R.drawable.edit_music_play);
    }

    /**
     * Stops and resets the player first, so a new source and range can be loaded while one is
     * still playing.
     */
    public final void startPlayback(int start, int end) {
        player.stop();
        player.reset();
        try {
            player.setDataSource(audioFile.getPath());
            sampleCount = ot.g(ta0.a0(audioFile.getPath(), null));
            durationMs = end;
            player.setTimeRange(start, end);
            player.setProgressListener(progressListener);
            player.setOnPreparedListener(preparedListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnCompletionListener(completionListener);
            player.prepareAsync();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        player.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAudioTrimBinding dialogBinding = getBinding();
        setContentView(dialogBinding.getRoot());
        setCancelable(true);
        // A missing path closes the dialog before any listener is wired or playback starts.
        if (audioFile.getPath() == null) {
            Toast.makeText((Context)getContext(), R.string.sorry_somethin_went_wrong, 0).show();
            dismiss();
            return;
        }
        getBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AudioTrimDialog.this.dismiss();
            }
        });
        // Dismiss and cancel both pause the player, which outlives this dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                player.pause();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                player.pause();
            }
        });
        TextView textView = getBinding().txtCurrentTime;
        textView.setText("00:00");
        // Kept in a mutable holder so the Done listener reads the final duration.
        k49 duration = new k49();
        String str = audioFile.getPath();
        duration.a = AudioUtils.getDurationMs(str);
        if (duration.a <= 0)
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(audioFile.getPath());
                // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION. When the metadata is
                // missing, the duration stays 0.
                String str1 = mediaMetadataRetriever.extractMetadata(9);
                int i = 0;
                if (str1 != null)
                    i = Integer.parseInt(str1);
                duration.a = i;
            } catch (Exception exception) {
                AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, (Throwable)exception, false, 2, null);
                Toast.makeText((Context)context, (CharSequence)context.getString(R.string.sorry_somethin_went_wrong), 1).show();
                dismiss();
            }
        startPlayback(0, duration.a);
        getBinding().btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                    getBinding().btnPlay.setImageResource(R.drawable.edit_music_play);
                    return;
                }
                player.start();
                getBinding().btnPlay.setImageResource(R.drawable.edit_music_pause);
            }
        });
        str = audioFile.getTitle();
        TextView textView1 = getBinding().tvTitle;
        textView1.setText((CharSequence)str);
        textView1 = getBinding().tvTitle;
        // A TextView scrolls a marquee only while it is selected.
        textView1.setSelected(true);
        getBinding().btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                player.pause();
                Function4<String, Integer, Integer, Integer, Unit> callback = getCallback();
                String path = audioFile.getPath();
                callback.invoke(path, getBinding().rangeSeekBar.getMinValue(), getBinding().rangeSeekBar.getMaxValue(), duration.a);
            }
        });
        getBinding().rangeSeekBar.setOnRangeChangeListener(this.waveformListener);
        getBinding().rangeSeekBar.colorTrack = z8.c(this.context, R.color.list_item_pressed2);
        getBinding().rangeSeekBar.colorBetween = z8.c(this.context, R.color.txt_white_gray);
        getBinding().rangeSeekBar.colorProgress = z8.c(this.context, R.color.colorAccent);
    }

    public final StatusRecord getAudioFile() {
        return this.audioFile;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null)
            window.setBackgroundDrawable(z8.e(getContext(), R.drawable.ic_dialog_bg_color));
    }

    public final Function4<String, Integer, Integer, Integer, Unit> getCallback() {
        return this.callback;
    }

    public final AudioPlayer getPlayer() {
        return this.player;
    }

    /**
     * Inflated lazily on first access; onCreate triggers this before setContentView.
     */
    public final DialogAudioTrimBinding getBinding() {
        return (DialogAudioTrimBinding) this.binding$delegate.getValue();
    }
}

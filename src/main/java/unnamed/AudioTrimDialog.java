/*
 * Shows a dialog that plays an audio file and lets the user pick a start and end on a range seek
 * bar. On Done it hands the file path, the chosen min and max, and the full duration to the
 * caller's callback. onCreate finds the duration, falling back to file metadata, then calls
 * startPlayback, which resets the AudioPlayer, sets the time range, registers the listeners and
 * prepares the player. The player listeners and the range listener share lastPosition, durationMs
 * and sampleCount: range changes write them, and onPrepared, onProgress and resetPlayback read
 * them to redraw the bar. Dragging pauses playback, and releasing the thumb restarts it from the
 * new start.
 */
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
import androidx.core.content.ContextCompat;

import com.rd.recorder.AudioPlayer;
import com.pelledex.video.status.maker.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AudioTrimDialog extends AlertDialog {
    public final Context context;

    public final AudioPlayer player;

    public final StatusRecord audioFile;

    public final Function4<String, Integer, Integer, Integer, Unit> callback;
    /**
     * Filled by getBinding on first use, so every getBinding call returns the same inflated
     * binding.
     */
    public final Lazy binding$delegate;
    /**
     * End of the current playback range in ms. It starts at 10000, is then set by startPlayback
     * and by range changes, and is read back whenever the seek bar range is redrawn.
     */
    public int durationMs;
    /**
     * Start of the selected range; it is added to the player's position to place the progress
     * marker and used as the lower end when the range is redrawn.
     */
    public int lastPosition;
    /**
     * Full media length in ms, set in startPlayback; onPrepared uses it as the seek bar's maximum.
     */
    public int sampleCount;

    public AudioPlayer.onProgressListener progressListener = new AudioPlayer.onProgressListener() {
        @Override
        public final void onProgress(int position) {
            // The marker position is lastPosition plus the player's current position, e.g. a range
            // starting at 3000 with the player at 2000 puts the marker at 5000, and the label gets
            // whole seconds, 5000 / 1000 = 5.
            position = lastPosition + player.getCurrentPosition();
            getBinding().rangeSeekBar.setProgressValue(position);
            try {
                TextView textView = getBinding().txtCurrentTime;
                textView.setText(FormatKt.formatDuration(Long.valueOf(position / 1000)));
                return;
            } catch (Exception exception) {
                return;
            }
        }
    };

    public AudioPlayer.OnPreparedListener preparedListener = new AudioPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(AudioPlayer audioPlayer) {
            // Preparation can finish after the dialog is gone; in that case the views are left
            // untouched.
            if (!isShowing())
                return;
            getBinding().rangeSeekBar.setRangeMax(sampleCount);
            getBinding().rangeSeekBar.setRange(lastPosition, durationMs);
            getBinding().rangeSeekBar.markTouchIdle();
            getBinding().rangeSeekBar.enableRangeMode();
            getBinding().rangeSeekBar.syncProgress();
            // The icon is reset to play, then performClick runs btnPlay's listener, which starts
            // the player if it is not playing and pauses it if it is.
            getBinding().btnPlay.setImageResource(com.pelledex.video.status.maker.R.drawable.edit_music_play);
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
        super(baseActivity);
        this.context = baseActivity;
        this.player = player;
        this.audioFile = audioFile;
        this.callback = (Function4<String, Integer, Integer, Integer, Unit>)callback;
        // Inflates the view binding on first access
        final class BindingInflater extends Lambda<DialogAudioTrimBinding> implements Function0<DialogAudioTrimBinding> {
            @Override
            public final DialogAudioTrimBinding invoke() {
                return DialogAudioTrimBinding.inflate(AudioTrimDialog.this.getLayoutInflater());
            }

            public BindingInflater() {
                super(0);
            }
        }
        this.binding$delegate = LazyKt.lazy(new BindingInflater());
        this.durationMs = 10000;
        this.waveformListener = new RangeSeekBar.OnRangeChangeListener() {
            // Last range end and start reported by the seek bar; maxValue stays 0 until
            // onRangeChanged first fires.
            public int maxValue;

            public int minValue;

            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, int start, int end) {
                minValue = start;
                maxValue = end;
                // The range is mirrored into the dialog's fields so that resetPlayback and
                // onPrepared redraw the same range.
                lastPosition = minValue;
                durationMs = maxValue;
            }

            @Override
            public void onStopTrackingTouch(int start) {
                minValue = start;
                lastPosition = minValue;
                // Releasing the thumb restarts playback from the new start to the last known end.
                AudioTrimDialog.this.startPlayback(minValue, maxValue);
            }

            @Override
            public void onStartTrackingTouch(int start) {
                getBinding().btnPlay.setImageResource(R.drawable.edit_music_play);
                RangeSeekBar rangeSeekBar = getBinding().rangeSeekBar;
                if (rangeSeekBar != null)
                    rangeSeekBar.syncProgress();
                // Playback stops for the length of the drag; onStopTrackingTouch starts it again.
                if (player.isPlaying())
                    player.pause();
            }
        };
    }

    public final void resetPlayback() {
        // Runs when playback completes: it rewinds the player and redraws the bar at the stored
        // range with the play icon, without restarting.
        player.seekTo(0);
        getBinding().rangeSeekBar.setRange(lastPosition, durationMs);
        getBinding().rangeSeekBar.syncProgress();
        getBinding().btnPlay.setImageResource(R.drawable.edit_music_play);
    }

    public final void startPlayback(int start, int end) {
        // The player is stopped and reset before setDataSource so that it can take a new source
        // and time range on every call, including the first.
        player.stop();
        player.reset();
        try {
            player.setDataSource(audioFile.getPath());
            // The full media length, not the range end, becomes the seek bar maximum in
            // onPrepared.
            sampleCount = TimeUtils.toMillis(VirtualVideoComposer.getMediaDuration(audioFile.getPath(), null));
            durationMs = end;
            player.setTimeRange(start, end);
            player.setProgressListener(progressListener);
            player.setOnPreparedListener(preparedListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnCompletionListener(completionListener);
            // Preparation is asynchronous; onPrepared later sets up the bar and toggles play
            // through btnPlay.
            player.prepareAsync();
        } catch (Exception exception) {
            // Any failure while setting up the player shows a toast and returns before
            // player.start().
            exception.printStackTrace();
            Toast.makeText(getContext(), R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        player.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAudioTrimBinding dialogBinding = getBinding();
        setContentView(dialogBinding.getRoot());
        setCancelable(true);
        // Without a path there is nothing to play or return, so the dialog closes before any
        // listener is set.
        if (audioFile.getPath() == null) {
            Toast.makeText(getContext(), R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        getBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AudioTrimDialog.this.dismiss();
            }
        });
        // Dismissing and cancelling both only pause the player; it is not released here.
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
        // The duration is held in an IntRef so the Done click listener created below can read it
        // after it is filled in.
        Ref.IntRef duration = new Ref.IntRef();
        String str = audioFile.getPath();
        duration.element = AudioUtils.getDurationMs(str);
        // A duration of zero or less falls back to MediaMetadataRetriever; a missing metadata
        // value leaves it at 0.
        if (duration.element <= 0)
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(audioFile.getPath());
                    String str1 = mediaMetadataRetriever.extractMetadata(9);
                    int i = 0;
                    if (str1 != null)
                        i = Integer.parseInt(str1);
                    duration.element = i;
                } finally {
                    // The retriever is released whether or not the read succeeded; a failure still
                    // reaches the catch below.
                    mediaMetadataRetriever.release();
                }
            } catch (Exception exception) {
                // If the fallback fails, the error is logged and reported and the dialog closes,
                // so playback never starts.
                AnalyticsTracker.logException$default(AnalyticsTracker.INSTANCE, exception, false, 2, null);
                Toast.makeText(context, context.getString(R.string.sorry_somethin_went_wrong), Toast.LENGTH_LONG).show();
                dismiss();
                return;
            }
        // Initial playback covers the whole file, from 0 to the detected duration.
        startPlayback(0, duration.element);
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
        textView1.setText(str);
        textView1 = getBinding().tvTitle;
        textView1.setSelected(true);
        getBinding().btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                player.pause();
                Function4<String, Integer, Integer, Integer, Unit> callback = getCallback();
                String path = audioFile.getPath();
                // Done pauses playback and passes the path, the seek bar's current min and max,
                // and the full duration; the dialog is not dismissed here.
                callback.invoke(path, getBinding().rangeSeekBar.getMinValue(), getBinding().rangeSeekBar.getMaxValue(), duration.element);
            }
        });
        // The range listener is attached only after playback has been started; the bar's colors
        // are then set directly on its fields.
        getBinding().rangeSeekBar.setOnRangeChangeListener(this.waveformListener);
        getBinding().rangeSeekBar.colorTrack = ContextCompat.getColor(this.context, R.color.list_item_pressed2);
        getBinding().rangeSeekBar.colorBetween = ContextCompat.getColor(this.context, R.color.txt_white_gray);
        getBinding().rangeSeekBar.colorProgress = ContextCompat.getColor(this.context, R.color.colorAccent);
    }

    public final StatusRecord getAudioFile() {
        return this.audioFile;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // The background is applied after super.show() and is skipped when there is no window.
        if (window != null)
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dialog_bg_color));
    }

    public final Function4<String, Integer, Integer, Integer, Unit> getCallback() {
        return this.callback;
    }

    public final AudioPlayer getPlayer() {
        return this.player;
    }

    public final DialogAudioTrimBinding getBinding() {
        return (DialogAudioTrimBinding) this.binding$delegate.getValue();
    }
}

/*
 * Wraps one lazily created EnhanceVideoEditor in a FrameLayout and passes its prepared,
 * completion, error and info callbacks on to the app's listeners. A successful addDataSource or
 * addAudioSource clears the prepared state and posts a single prepare task on the main looper, so
 * several adds in one turn lead to one prepareAsync. A start() that arrives before the prepare
 * reports is held in startWhenPrepared and run from onPrepared. While playing, a self-reposting
 * task reports the position; pause, stop, reset and completion remove it. Most settings wait in
 * fields until the prepare task hands them to the editor.
 */
package com.rd.xpk.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.ShaderEffect;
import com.rd.xpk.editor.modal.VisualM;

/**
 * The preview view of the engine: plays the sources added to it through its own EnhanceVideoEditor.
 * Sources added (or changed) are prepared on the next turn of the main looper; while playing, the
 * position is reported once a frame (1000 / preview frame rate ms).
 */
public class EnhancePlaybackView extends FrameLayout implements EditorControl {

    /**
     * Player events, positions in milliseconds.
     */
    public interface OnPlaybackListener {
        void onGetCurrentPosition(EnhancePlaybackView view, int position);

        void onPlayerCompletion(EnhancePlaybackView view);

        boolean onPlayerError(EnhancePlaybackView view, int what, int extra);

        void onPlayerPrepared(EnhancePlaybackView view);
    }

    /**
     * Static, so it is shared by every view: setPreviewFrameRate on one view changes the reporting
     * period and the prepare rate for all of them.
     */
    private static int previewFrameRate = 30;

    /**
     * Bound to the main looper, so the prepare and position tasks run on the main thread whatever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until first needed and again after cleanUp; getVideoEditor builds a new one with its
     * listeners wired.
     */
    private EnhanceVideoEditor editor;
    private OnPlaybackListener playbackListener;
    private EnhanceVideoEditor.InfoListener infoListener;
    private float fixedAspectRatio;
    /**
     * prepared is cleared by requestPrepare and reset and set only in onPrepared;
     * startWhenPrepared remembers a start() asked before that.
     */
    private boolean calcSquare, autoRepeat, prepared, startWhenPrepared, clearFirst, releaseOnPause, requestAudioFocus;
    private int maximumWH, layoutMode = 1, swDecoderSize;
    /**
     * -1 means no level was ever set, and then a newly built editor is not given one.
     */
    private int audioNsLevel = -1;

    /**
     * Reads the fields when it runs, not when it is posted, so setters called after an add but
     * before the looper turns still count; a maximumWH of 0 or less is not sent.
     */
    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            EnhanceVideoEditor e = getVideoEditor();
            if (maximumWH > 0)
                e.setMaximumWH(maximumWH);
            e.setAutoRepeat(autoRepeat);
            e.prepareAsync(false, fixedAspectRatio, previewFrameRate, 0, true, calcSquare);
        }
    };

    /**
     * Stops rescheduling on its own once the editor is gone or not playing. The period is an
     * integer division: at 30 fps it is 1000 / 30 = 33 ms, and above 1000 fps it becomes 0.
     */
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (editor == null || !editor.isPlaying())
                return;
            if (playbackListener != null)
                playbackListener.onGetCurrentPosition(EnhancePlaybackView.this, editor.getCurrentPostion());
            handler.postDelayed(this, 1000 / Math.max(1, previewFrameRate));
        }
    };

    public EnhancePlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The preview frame rate every view and the engine's prepare use. */
    public static int getPreviewFrameRate() {
        return previewFrameRate;
    }

    /**
     * The listeners read playbackListener and infoListener at each event, so listeners set after
     * creation still receive events.
     */
    private EnhanceVideoEditor getVideoEditor() {
        if (editor == null) {
            editor = new EnhanceVideoEditor(getContext());
            editor.setOnPreparedListener(new EnhanceVideoEditor.PreparedListener() {
                @Override
                public void onPrepared(EnhanceVideoEditor e) {
                    // Set before the app's listener runs, so a start() called from
                    // onPlayerPrepared plays at once instead of waiting again.
                    prepared = true;
                    if (playbackListener != null)
                        playbackListener.onPlayerPrepared(EnhancePlaybackView.this);
                    if (startWhenPrepared) {
                        // Cleared before start() so that a later prepare does not start playback a
                        // second time.
                        startWhenPrepared = false;
                        start();
                    }
                }
            });
            editor.setOnCompletionListener(new EnhanceVideoEditor.CompletionListener() {
                @Override
                public void onCompletion(EnhanceVideoEditor e) {
                    // Stops the ticker, then sends one final position before completion so a UI
                    // can show the end.
                    handler.removeCallbacks(positionTask);
                    if (playbackListener != null) {
                        playbackListener.onGetCurrentPosition(EnhancePlaybackView.this, e.getCurrentPostion());
                        playbackListener.onPlayerCompletion(EnhancePlaybackView.this);
                    }
                }
            });
            editor.setOnErrorListener(new EnhanceVideoEditor.ErrorListener() {
                @Override
                public boolean onError(EnhanceVideoEditor e, int what, int extra) {
                    // With no listener this returns false and the error is left to the editor.
                    return playbackListener != null && playbackListener.onPlayerError(EnhancePlaybackView.this, what, extra);
                }
            });
            editor.setOnInfoListener(new EnhanceVideoEditor.InfoListener() {
                @Override
                public boolean onInfo(EnhanceVideoEditor e, int what, int extra, Object obj) {
                    return infoListener != null && infoListener.onInfo(e, what, extra, obj);
                }
            });
            // Gives a newly built editor, for example one built after cleanUp, the level set
            // earlier.
            if (audioNsLevel >= 0)
                editor.setAudioNsLevel(audioNsLevel);
        }
        return editor;
    }

    /**
     * Removing before posting keeps at most one prepare queued; clearing prepared makes start()
     * wait for that prepare.
     */
    private void requestPrepare() {
        prepared = false;
        handler.removeCallbacks(prepareTask);
        handler.post(prepareTask);
    }

    @Override
    public boolean addDataSource(M mediaObject) {
        // An AudioObject goes to addAudioSource with overlay true and anything else to
        // addDataSource; a prepare is requested only on success.
        boolean added = mediaObject instanceof AudioObject
                ? getVideoEditor().addAudioSource((AudioObject) mediaObject, true)
                : getVideoEditor().addDataSource(mediaObject);
        if (added)
            requestPrepare();
        return added;
    }

    @Override
    public boolean addAudioSource(AudioObject audioObject, boolean overlay) {
        boolean added = getVideoEditor().addAudioSource(audioObject, overlay);
        if (added)
            requestPrepare();
        return added;
    }

    /** Replaces curSource by source (or adds source); prepares again when asked. */
    public boolean addOrUpdateSource(VisualM source, VisualM curSource, boolean requestPrepare, boolean manualRequestPre) {
        // A null curSource means add; otherwise source replaces curSource. A prepare is requested
        // only when this succeeded, requestPrepare is true and manualRequestPre is false.
        boolean done = curSource == null ? getVideoEditor().addDataSource(source)
                : getVideoEditor().updateDataSource(curSource, source, null, true, false);
        if (done && requestPrepare && !manualRequestPre)
            requestPrepare();
        return done;
    }

    public boolean removePreparedSource(VisualM source, boolean resetAll) {
        // Passing null as the new source removes it. With resetAll a prepare is requested whether
        // or not the removal succeeded.
        boolean done = getVideoEditor().updateDataSource(source, null, null, true, false);
        if (resetAll)
            requestPrepare();
        return done;
    }

    @Override
    public int registerCustomFilter(ShaderEffect customFilter) {
        return getVideoEditor().registerCustomFilter(customFilter);
    }

    @Override
    public int getAudioNsLevel() {
        return audioNsLevel;
    }

    @Override
    public boolean setAudioNsLevel(int level) {
        audioNsLevel = level;
        // Before an editor exists this returns true; the stored level is applied when one is
        // built.
        return editor == null || editor.setAudioNsLevel(level);
    }

    @Override
    public void start() {
        if (!prepared) {
            // Starts once the pending prepare has reported.
            startWhenPrepared = true;
            return;
        }
        // The ticker is removed before it is posted so that only one copy runs.
        getVideoEditor().start();
        handler.removeCallbacks(positionTask);
        handler.post(positionTask);
    }

    @Override
    public void pause() {
        // Dropping a pending start keeps a prepare that finishes later from starting playback.
        startWhenPrepared = false;
        if (editor != null)
            editor.pause();
        handler.removeCallbacks(positionTask);
    }

    public void stop() {
        startWhenPrepared = false;
        if (editor != null)
            editor.stop();
        handler.removeCallbacks(positionTask);
    }

    @Override
    public void reset() {
        // Cancels a queued prepare and the ticker; with prepared false, the next start waits for a
        // new prepare.
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(positionTask);
        prepared = false;
        startWhenPrepared = false;
        if (editor != null)
            editor.reset();
    }

    /** Resets and lets the engine go; the next source makes a new one. */
    public void cleanUp() {
        reset();
        if (editor != null) {
            // After release the next source builds a new editor; the listeners and audio level are
            // set again in getVideoEditor and the other settings by the prepare task.
            editor.release();
            editor = null;
        }
    }

    public void refresh() {
        if (editor != null)
            editor.refresh();
    }

    public void seekTo(int msec, int mode) {
        // Reports the new position at once, because the ticker does not run while paused.
        getVideoEditor().seekTo(msec, mode);
        if (playbackListener != null)
            playbackListener.onGetCurrentPosition(this, getCurrentPosition());
    }

    public int getCurrentPosition() {
        return editor == null ? 0 : editor.getCurrentPostion();
    }

    public int getDuration() {
        return editor == null ? 0 : editor.getDuration();
    }

    public boolean isPlaying() {
        return editor != null && editor.isPlaying();
    }

    public int getVideoWidth() {
        return editor == null ? 0 : editor.getWidth();
    }

    public int getVideoHeight() {
        return editor == null ? 0 : editor.getHeight();
    }

    public void setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
        // Also kept in the field, from which the prepare task hands it to any later editor.
        if (editor != null)
            editor.setAutoRepeat(repeat);
    }

    public void setMaximumWH(int maximumWH) {
        // Stored only; it takes effect at the next prepare, as do the aspect ratio and calcSquare.
        this.maximumWH = maximumWH;
    }

    public void setFixedAspectRatio(float aspectRatio) {
        fixedAspectRatio = aspectRatio;
    }

    /** A square output takes the area of a 16:9 one. */
    public void setCalcSquare(boolean calcSquare) {
        this.calcSquare = calcSquare;
    }

    /** 0 stretches, 1 keeps the aspect ratio, 2 keeps it and fills the view. */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setClearFirst(boolean clearFirst) {
        this.clearFirst = clearFirst;
    }

    public void setPreviewFrameRate(int frameRate) {
        // Zero and negative rates are ignored, so the position period never divides by zero.
        if (frameRate > 0)
            previewFrameRate = frameRate;
    }

    public void setReleasePlaybackOnPause(boolean releaseOnPause) {
        this.releaseOnPause = releaseOnPause;
    }

    public void setRequestAudioFocus(boolean requestAudioFocus) {
        this.requestAudioFocus = requestAudioFocus;
    }

    public void setSWDecoderSize(int size) {
        swDecoderSize = size;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    public void setZOrderOnTop(boolean onTop) {
    }

    public void setOnInfoListener(EnhanceVideoEditor.InfoListener listener) {
        infoListener = listener;
    }

    public void setOnPlaybackListener(OnPlaybackListener listener) {
        // Read at each event, so the listener may be swapped or set to null at any time.
        playbackListener = listener;
    }
}

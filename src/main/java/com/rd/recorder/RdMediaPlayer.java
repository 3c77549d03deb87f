package com.rd.recorder;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rd.standin.StandInPlayer;

import java.lang.ref.WeakReference;

public class RdMediaPlayer {
    /**
     * Set by native code. A nonzero value means a native player exists, and most methods choose
     * their path on it.
     */
    private long m_nNativeContext; // accessed by native methods
    /** The stand-in engine's player that the former native methods hand on to (see README). */
    private StandInPlayer standIn;
    private boolean muted = false;
    private OnProgressListener progressListener;
    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (progressListener != null)
                progressListener.onProgress(getCurrentPosition());
            if (eventHandler != null)
            {
                // The pending callback is removed before it is posted again, so at most one
                // progress tick is queued. While playing, progressListener is called about every
                // 300 ms.
                eventHandler.removeCallbacks(progressRunnable);
                eventHandler.postDelayed(progressRunnable, 300);
            }
        }
    };
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private int videoWidth = 1;
    private int videoHeight = 1;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private EventHandler eventHandler;
    private MediaPlayer mediaPlayer;
    private static int nextAudioMixIndex = 1;
    private boolean prepared = false;
    private boolean dropFrameEnabled;
    /**
     * Unspecified media player info.
     *
     * @see RdMediaPlayer.OnInfoListener
     */
    public static final int MEDIA_INFO_UNKNOWN = 1;

    /**
     * MediaPlayer is temporarily pausing playback internally in order to buffer
     * more data.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * MediaPlayer is resuming playback after filling buffers.
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * The media has been improperly interleaved or not interleaved at all.
     */
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /**
     * The media cannot be seeked.
     */
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * A new set of metadata is available.
     */
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    public RdMediaPlayer() {
        native_init();

    }

    private void applySource(String url, boolean headTrim) {

        // The path is trimmed of surrounding whitespace. A null path throws NullPointerException
        // here.
        url = url.trim();
        setupNative();
        // If native setup leaves the context at zero, the source is not applied, and every
        // native-backed call below falls back or does nothing.
        if (m_nNativeContext != 0) {
            // The drop-frame flag is pushed before the data source is set. setEnableDropFrame
            // therefore only takes effect on the next setDataSource.
            native_enableDropFrame(dropFrameEnabled);
            native_setDataSource(url);
        }
    }

    private void native_enableDropFrame(boolean enabled) {
        // The stand-in player draws no frames to drop.
    }

    private void native_setDataSource(String path) {
        standIn.setDataSource(path);
    }

    /**
     * The size goes back to 1x1, the same values the fields start with. The real size arrives with
     * the prepared or size-change event.
     */
    private final void clearState() {
        videoWidth = 1;
        videoHeight = 1;
    }

    private final static void native_init() {
        // The stand-in player needs no library set-up.
    }

    /**
     * Events are delivered on the looper of the thread that sets the data source, or on the main
     * looper if that thread has none. Each setDataSource builds a new handler and replaces the
     * previous one.
     */
    private void setupNative() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else {
            eventHandler = null;
        }
        native_setup(new WeakReference<RdMediaPlayer>(this),
                com.rd.recorder.RecorderCore2.getInstance().isDebugEnabled());
    }

    private final void native_setup(final Object mediaplayer_this,
            boolean isLogEnabled) {
        if (standIn != null)
            standIn.release();
        standIn = new StandInPlayer(new StandInPlayer.EventSink() {
            @Override
            public void post(int what, int arg1, int arg2, Object obj) {
                postEventFromNative(mediaplayer_this, what, arg1, arg2, obj);
            }
        });
        m_nNativeContext = System.identityHashCode(standIn);
    }

    private static void postEventFromNative(Object mediaplayer_ref, int what,
            int arg1, int arg2, Object obj) {
        // Native code holds only a WeakReference to this player, so the player can still be
        // garbage-collected. Events that arrive after that are dropped here.
        RdMediaPlayer mp = (RdMediaPlayer) ((WeakReference) mediaplayer_ref).get();
        if (mp == null)
            return;
        if (mp.eventHandler != null) {
            Message m = mp.eventHandler.obtainMessage(what, arg1, arg2, obj);
            mp.eventHandler.sendMessage(m);
        }
    }

    public interface OnProgressListener {
        public void onProgress(int ms);
    }

    public interface OnBufferingUpdateListener {
        /**
         * Called to update the buffering status of a media stream.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage of the content that has been
         *                buffered or played thus far
         */
        public void onBufferingUpdate(RdMediaPlayer mp, int percent);
    }

    /**
     * Interface definition for a callback to be invoked when playback of a
     * media source has completed.
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during
         * playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        public void onCompletion(RdMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        public void onVideoSizeChanged(RdMediaPlayer mp, int width, int height);
    }

    /**
     * Interface definition of a callback to be invoked when there has been an
     * error during an asynchronous operation.
     */
    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependant.
         * @return True if the method handled the error, false if it didn't.
         */
        public boolean onError(RdMediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some info
     * and/or warning about the media or its playback.
     */
    public interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         *              <ul>
         *              <li>MEDIA_INFO_UNKNOWN
         *              <li>MEDIA_INFO_VIDEO_TRACK_LAGGING
         *              <li>MEDIA_INFO_BUFFERING_START
         *              <li>MEDIA_INFO_BUFFERING_END
         *              <li>MEDIA_INFO_BAD_INTERLEAVING
         *              <li>MEDIA_INFO_NOT_SEEKABLE
         *              <li>MEDIA_INFO_METADATA_UPDATE
         *              </ul>
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         */
        public boolean onInfo(RdMediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition for a callback to be invoked when the media source
     * is ready for playback.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(RdMediaPlayer mp);
    }

    /**
     * The native player is used when a native context exists, otherwise the MediaPlayer. With
     * neither, the position is -1, while getDuration returns 0 and isPlaying returns false.
     */
    public final int getCurrentPosition() {
        if (m_nNativeContext != 0) {
            return native_getCurrentPosition();
        } else {
            if (mediaPlayer != null)
                return mediaPlayer.getCurrentPosition();
            else
                return -1;
        }
    }

    private int native_getCurrentPosition() {
        return standIn.getCurrentPosition();
    }

    public final int getDuration() {
        if (m_nNativeContext != 0) {
            return native_getDuration();
        } else {
            if (mediaPlayer != null)
                return mediaPlayer.getDuration();
            else
                return 0;
        }
    }

    private int native_getDuration() {
        return standIn.getDuration();
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public final boolean isPlaying() {
        if (m_nNativeContext != 0) {
            return native_isPlaying();
        } else {
            if (mediaPlayer != null)
                return mediaPlayer.isPlaying();
            else
                return false;
        }
    }

    private boolean native_isPlaying() {
        return standIn.isPlaying();
    }

    public final void pause() {
        logCall("pause");
        if (m_nNativeContext != 0) {
            native_pause();
            if (eventHandler != null)
                eventHandler.removeCallbacks(progressRunnable);

        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (eventHandler != null)
                eventHandler.removeCallbacks(progressRunnable);
        }
    }

    private void native_pause() {
        standIn.pause();
    }

    public final void prepareAsync() {
        if (m_nNativeContext != 0) {
            native_prepareAsync();
        } else if (mediaPlayer != null)
            mediaPlayer.prepareAsync();
    }

    private void native_prepareAsync() {
        standIn.prepareAsync();
    }

    public void release() {
        logCall("release");
        // Size is reset and the player is unregistered before native release. All listeners are
        // cleared, so messages still queued reach no callbacks.
        clearState();
        com.rd.recorder.RecorderCore2.getInstance().removePlayer(this);
        prepared = false;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        preparedListener = null;
        videoSizeListener = null;
        progressListener = null;
        if (m_nNativeContext != 0)
            native_release();
        else if (mediaPlayer != null)
            mediaPlayer.release();
        // Progress ticks are cancelled so the runnable does not query a released player.
        if (eventHandler != null)
            eventHandler.removeCallbacks(progressRunnable);
        surface = null;
        surfaceHolder = null;
        System.gc();
    }

    private void native_release() {
        // The context goes with the player, so events still queued are dropped.
        standIn.release();
        standIn = null;
        m_nNativeContext = 0;
    }

    public final void reset() {
        logCall("reset");
        prepared = false;
        if (eventHandler != null)
            eventHandler.removeCallbacks(progressRunnable);
        if (m_nNativeContext != 0)
            native_reset();
        else if (mediaPlayer != null)
            mediaPlayer.reset();
        clearState();
    }

    private void native_reset() {
        standIn.reset();
    }

    public final void seekTo(int msec) {
        logCall("seekTo:" + msec);
        if (m_nNativeContext != 0)
            native_seekTo(msec);
        else if (mediaPlayer != null)
            mediaPlayer.seekTo(msec);
    }

    private void native_seekTo(int msec) {
        standIn.seekTo(msec);
    }

    public void setAudioMixIndex(int index) {
        native_setAudioMixIndex(index);
    }

    private void native_setAudioMixIndex(int index) {
        // Mixing into a recording is the recorder's; the stand-in player has no mix.
    }

    public final void setAutoRepeat(boolean auto) {
        native_setAutoRepeat(auto);
    }

    private void native_setAutoRepeat(boolean auto) {
        if (standIn != null)
            standIn.setAutoRepeat(auto);
    }

    public final void setCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public final void setDataSource(String path) {
        applySource(path, false);
    }

    /**
     * A null holder detaches the native video surface. The holder is kept even when neither player
     * is present.
     */
    public final void setDisplay(SurfaceHolder sh) {
        surfaceHolder = sh;
        if (m_nNativeContext != 0)
            if (sh == null) {
                native_setVideoSurface(null);
            } else {
                native_setVideoSurface(sh.getSurface());
            }
        else {
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(sh);
        }
    }

    private void native_setVideoSurface(Surface s) {
        // The stand-in player draws no video.
    }

    public final void setEnableDropFrame(boolean enabled) {
        this.dropFrameEnabled = enabled;
    }

    public final void setErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public final void setInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public final void setMixVideoTarget(RectF rectF) {
        setMixVideoTarget(rectF, false);
    }

    /**
     * Same prepared-state rule as setMixVideoTarget: before prepare, or after an error, the call
     * only logs.
     */
    public final void setMixVideoTargetOff(float progress) {
        if (prepared)
            native_setVideoMixTargetOff(progress);
        else
            Log.e("RdMediaPlayer", "setMixVideoTargetOff, state is " + prepared);
    }

    private void native_setVideoMixTargetOff(float progress) {
        // The stand-in player has no mix.
    }

    public final void setMute(boolean mute) {
        muted = mute;
        native_mute(mute);
    }

    private void native_mute(boolean mute) {
        // Nothing is heard from the stand-in player.
    }

    public final void setPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public final void setProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Ignored when no native context exists.
     */
    public final void setRateRange(long rate, long duration, float solution_factor) {
        if (m_nNativeContext != 0)
            native_setRateRange(rate, duration, solution_factor);
    }

    private void native_setRateRange(long rate, long duration, float solution_factor) {
        // The stand-in player plays at normal speed.
    }

    public final void setSurface(Surface s) {
        surface = s;
        if (m_nNativeContext != 0) {
            native_setVideoSurface(s);
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(s);
            }
        }
    }

    public final void setTimeRange(int from, int to) {
        native_setTimeRange(from, to);
    }

    private void native_setTimeRange(int from, int to) {
        if (standIn != null)
            standIn.setTimeRange(from, to);
    }

    private void native_setVideoMixTarget(boolean valid, float x, float y, float w, float h,
            boolean vertical) {
        // The stand-in player has no mix.
    }

    public final void start() {
        logCall("start");
        if (m_nNativeContext != 0) {
            native_start();
            if (eventHandler != null)
                eventHandler.postDelayed(progressRunnable, 100);

        } else if (mediaPlayer != null) {
            mediaPlayer.start();
            if (eventHandler != null)
                eventHandler.postDelayed(progressRunnable, 100);
        }
    }

    private void native_start() {
        standIn.start();
    }

    public final void stop() {
        logCall("stop");
        if (m_nNativeContext != 0) {
            native_stop();
            if (eventHandler != null)
                eventHandler.removeCallbacks(progressRunnable);
        } else if (mediaPlayer != null) {
            mediaPlayer.stop();
            if (eventHandler != null)
                eventHandler.removeCallbacks(progressRunnable);
        }
    }

    private void native_stop() {
        standIn.stop();
    }

    private final void native_finalize() {
        native_release();
    }

    /**
     * Frees the native context if the player is collected while one is still set.
     */
    public void finalize() {
        if (m_nNativeContext != 0) {
            native_finalize();
        }
    }

    public final void setMixVideoTarget(RectF videoMixTarget, boolean isVertical) {
        // Mix-target changes are accepted only between a prepared event and the next error, reset
        // or release. Otherwise they are logged and ignored.
        if (prepared) {
            // A null rect, or one with zero or negative width or height, turns mixing off and
            // unregisters the player from RecorderCore2. A valid rect turns mixing on and
            // registers it.
            if (videoMixTarget != null && videoMixTarget.width() > 0 && videoMixTarget.height() > 0) {
                native_setVideoMixTarget(true, videoMixTarget.left,
                        videoMixTarget.top,
                        videoMixTarget.width(),
                        videoMixTarget.height(), isVertical);
                com.rd.recorder.RecorderCore2.getInstance().addPlayer(this);
            } else {
                native_setVideoMixTarget(false, 0f, 0f, 0f, 0f, false);
                com.rd.recorder.RecorderCore2.getInstance().removePlayer(this);
            }
        } else {
            Log.e("RdMediaPlayer", "unprepared, state is " + prepared);
        }
    }

    /**
     * Static and synchronized, so snapshots are serialized across all instances, not just per
     * player.
     */
    private static synchronized boolean native_getSnapshot(long native_ctx,
            Bitmap bitmap, boolean vertical) {
        // The stand-in player draws no video.
        return false;
    }

    private void logCall(String call) {
        if (com.rd.recorder.RecorderCore2.getInstance().isDebugEnabled()) {
            Log.d("RdMediaPlayer", call);
        }
    }

    @SuppressLint("HandlerLeak")
    public class EventHandler extends Handler {
        /**
         * The player passed in receives the listener callbacks, while state is read and written
         * through the enclosing instance. setupNative passes the enclosing instance itself, so
         * both are the same object.
         */
        private RdMediaPlayer nmp;

        public EventHandler(RdMediaPlayer mp, Looper looper) {
            super(looper);
            nmp = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the native context is zero, queued events are logged and discarded rather than
            // dispatched.
            if (nmp.m_nNativeContext == 0) {
                Log.w("RdMediaPlayer", "mediaplayer went away with unhandled events");
                return;
            }
            switch (msg.what) {
                case 2:
                    if (RdMediaPlayer.this.completionListener != null)
                        RdMediaPlayer.this.completionListener.onCompletion(nmp);
                    // Completion stops the periodic progress ticks. They resume only on the next
                    // start.
                    if (RdMediaPlayer.this.eventHandler != null)
                        removeCallbacks(RdMediaPlayer.this.progressRunnable);
                    return;
                case 5:// MEDIA_SET_VIDEO_SIZE
                    RdMediaPlayer.this.videoWidth = msg.arg1;
                    RdMediaPlayer.this.videoHeight = msg.arg2;
                    if (RdMediaPlayer.this.videoSizeListener != null)
                        RdMediaPlayer.this.videoSizeListener.onVideoSizeChanged(nmp, RdMediaPlayer.this.videoWidth,
                                RdMediaPlayer.this.videoHeight);
                    return;
                case 100:
                    Log.e("RdMediaPlayer", RdMediaPlayer.this.m_nNativeContext + "->Error (" + msg.arg1 +
                            "," + msg.arg2 + ")");
                    // Clearing prepared makes later mix-target calls be rejected until the source
                    // is prepared again.
                    RdMediaPlayer.this.prepared = false;
                    if (RdMediaPlayer.this.errorListener != null)
                        RdMediaPlayer.this.errorListener.onError(nmp, msg.arg1, msg.arg2);
                    if (RdMediaPlayer.this.eventHandler != null)
                        removeCallbacks(RdMediaPlayer.this.progressRunnable);
                    return;
                case 200:
                    // Every info code except MEDIA_INFO_VIDEO_TRACK_LAGGING is logged. All codes,
                    // lagging included, still reach infoListener.
                    if (msg.arg1 != MEDIA_INFO_VIDEO_TRACK_LAGGING)
                        Log.i("RdMediaPlayer", "Info (" + msg.arg1 + "," + msg.arg2 + ")");
                    if (RdMediaPlayer.this.infoListener != null)
                        RdMediaPlayer.this.infoListener.onInfo(nmp, msg.arg1, msg.arg2);
                    return;
                // Event type 0 is ignored without logging, unlike unknown types.
                case 0:
                    break;
                case 1:// prepared
                    // For the prepared event, arg1 and arg2 carry the video width and height, just
                    // as for the size-change event.
                    RdMediaPlayer.this.videoWidth = msg.arg1;
                    RdMediaPlayer.this.videoHeight = msg.arg2;
                    RdMediaPlayer.this.prepared = true;
                    // Each prepare takes the next audio mix index from a static counter shared by
                    // every instance. The first player prepared gets 1, the next 2, and so on. A
                    // player prepared twice takes a new index each time.
                    RdMediaPlayer.this.setAudioMixIndex(nextAudioMixIndex);
                    nextAudioMixIndex++;
                    if (RdMediaPlayer.this.preparedListener != null) {
                        RdMediaPlayer.this.preparedListener.onPrepared(nmp);
                        RecorderCore2.getInstance().addPlayer(RdMediaPlayer.this);
                    }
                    return;
                default:
                    Log.e("RdMediaPlayer", "Unknown message type " + msg.what);

            }
        }
    }
}

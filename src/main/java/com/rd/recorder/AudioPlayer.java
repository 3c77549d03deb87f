/*
 * Wraps the base media player so that callers receive events typed against AudioPlayer instead of
 * RdMediaPlayer. The constructor installs one adapter for each of the base player's info,
 * prepared, completion and error callbacks. Each adapter reads the matching field when an event
 * arrives and forwards the event with this instance as the player. Because the adapters look the
 * fields up at event time, listeners can be set, replaced or cleared in any order before or after
 * playback starts. release() frees the base player and then drops every listener reference.
 */
package com.rd.recorder;

public final class AudioPlayer extends RdMediaPlayer {
    private AudioPlayer.OnCompletionListener completionListener;
    private AudioPlayer.OnErrorListener errorListener;
    private AudioPlayer.OnInfoListener infoListener;
    private AudioPlayer.OnPreparedListener preparedListener;

    public AudioPlayer() {
        // The adapters are registered once, here, and never replaced. The setters below only swap
        // the field that an adapter reads.
        this.setupNative();
    }

    private void setupNative() {
        super.setInfoListener(new RdMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(RdMediaPlayer player, int what, int extra) {
                // When no info listener is set, the base player gets false, which means the info
                // was not handled. Otherwise the caller's own return value is passed back.
                return AudioPlayer.this.infoListener != null ? AudioPlayer.this.infoListener.onInfo(AudioPlayer.this, what, extra) : false;
            }
        });
        super.setPreparedListener(new RdMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(RdMediaPlayer player) {
                // A prepared event with no listener is dropped without any effect.
                if (AudioPlayer.this.preparedListener != null) {
                    AudioPlayer.this.preparedListener.onPrepared(AudioPlayer.this);
                }

            }
        });
        super.setCompletionListener(new RdMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(RdMediaPlayer player) {
                // A completion event with no listener is also dropped.
                if (AudioPlayer.this.completionListener != null) {
                    AudioPlayer.this.completionListener.onCompletion(AudioPlayer.this);
                }

            }
        });
        super.setErrorListener(new RdMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(RdMediaPlayer player, int what, int extra) {
                if (AudioPlayer.this.errorListener != null) {
                    return AudioPlayer.this.errorListener.onError(AudioPlayer.this, what, extra);
                }

                // The return value of the caller's error listener is passed on. Without a listener,
                // the base player is told the error was not handled.
                return false;
            }
        });
    }

    @Override
    public final void release() {
        // The base player is released before the fields are cleared. Any event an adapter receives
        // afterwards finds null and does nothing, or answers false for info and error.
        super.release();
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.preparedListener = null;
    }

    public final void setOnCompletionListener(AudioPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public final void setOnErrorListener(AudioPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(AudioPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public final void setOnPreparedListener(AudioPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public interface OnInfoListener {
        boolean onInfo(AudioPlayer player, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(AudioPlayer player);
    }

    /**
     * Adds no methods of its own. It is the base player's progress listener under this class's
     * name.
     */
    public interface onProgressListener extends RdMediaPlayer.OnProgressListener {
    }

    public interface OnCompletionListener {
        void onCompletion(AudioPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(AudioPlayer player, int what, int extra);
    }
}

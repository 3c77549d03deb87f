package com.rd.standin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Stand-in for the engine's native media player behind RdMediaPlayer (part of the stand-in engine,
 * see README). It plays a file on a clock on the main looper (uptimeMillis, which Robolectric
 * drives) for the duration MediaProbe reads from the file's header; nothing is heard. It keeps the
 * player's event protocol through RdMediaPlayer's postEventFromNative: 1 prepared (video width and
 * height), 2 completion, 100 error (MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO for a file that cannot
 * be read, MEDIA_ERROR_UNSUPPORTED for one that is no media). A time range plays [from, to] only.
 */
public final class StandInPlayer {

    /** RdMediaPlayer's postEventFromNative, bound to its weak reference. */
    public interface EventSink {
        void post(int what, int arg1, int arg2, Object obj);
    }

    private final EventSink sink;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private String path;
    private int duration, rangeFrom, rangeTo;
    private boolean prepared, playing, autoRepeat;
    private int basePosition;
    private long startedAt;

    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            if (!playing)
                return;
            if (autoRepeat) {
                basePosition = rangeFrom;
                startedAt = SystemClock.uptimeMillis();
                scheduleEnd();
            } else {
                playing = false;
                basePosition = end();
                sink.post(2, 0, 0, null);
            }
        }
    };

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            int[] video = new int[25];
            int probed = MediaProbe.probe(path, video, new int[7]);
            if (probed <= 0) {
                sink.post(100, 1, path != null && new File(path).canRead() ? -1010 : -1004, null);
                return;
            }
            duration = probed;
            prepared = true;
            basePosition = Math.min(rangeFrom, duration);
            sink.post(1, video[5], video[6], null);
        }
    };

    public StandInPlayer(EventSink sink) {
        this.sink = sink;
    }

    public void setDataSource(String path) {
        reset();
        this.path = path;
    }

    /** Reads the file's header on the main looper, as a native player prepares off the caller. */
    public void prepareAsync() {
        clock.removeCallbacks(prepare);
        clock.post(prepare);
    }

    /** The end of the time range, or of the file. */
    private int end() {
        return rangeTo > rangeFrom && rangeTo < duration ? rangeTo : duration;
    }

    public int getDuration() {
        return prepared ? duration : 0;
    }

    public int getCurrentPosition() {
        if (!playing)
            return basePosition;
        return (int) Math.min(end(), basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Ignored until prepared; from the end or before the range it starts at the range's start. */
    public void start() {
        if (!prepared || playing)
            return;
        if (basePosition >= end() || basePosition < rangeFrom)
            basePosition = rangeFrom;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    private void scheduleEnd() {
        clock.removeCallbacks(endReached);
        clock.postDelayed(endReached, Math.max(0, end() - getCurrentPosition()));
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        clock.removeCallbacks(endReached);
    }

    public void stop() {
        pause();
        basePosition = rangeFrom;
    }

    public void seekTo(int msec) {
        basePosition = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playing)
            scheduleEnd();
    }

    /** Plays from..to (ms); a to of 0 or past the end plays to the end. Seeks to from. */
    public void setTimeRange(int from, int to) {
        rangeFrom = Math.max(0, from);
        rangeTo = to;
        seekTo(rangeFrom);
    }

    public void setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
    }

    public void reset() {
        stop();
        clock.removeCallbacks(prepare);
        prepared = false;
        path = null;
        duration = rangeFrom = rangeTo = basePosition = 0;
    }

    public void release() {
        reset();
    }
}

/*
 * Holds a boolean flag and a ready/progress pair, each read and written through synchronized
 * methods. setReady writes ready and progress together under one lock, but isReady and getProgress
 * each take the lock separately.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackState {
    public final AtomicBoolean flagSet = new AtomicBoolean(false);
    public boolean ready = false;
    public float progress = 0.0f;
    public boolean flag = false;

    public final synchronized void setFlag(final boolean flag) {
        this.flag = flag;
        this.flagSet.set(true);
    }

    /**
     * The flag counts as unset until setFlag is first called, so an explicit false differs from no
     * value: before that call, getFlagOr(true) returns true.
     */
    public final synchronized boolean getFlagOr(final boolean defaultValue) {
        if (this.flagSet.get()) {
            return this.flag;
        }
        return defaultValue;
    }

    public final synchronized void setReady(final boolean ready, final float progress) {
        this.ready = ready;
        this.progress = progress;
    }

    public final synchronized boolean isReady() {
        return this.ready;
    }

    public final synchronized float getProgress() {
        return this.progress;
    }
}

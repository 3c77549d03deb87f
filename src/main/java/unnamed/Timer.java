package unnamed;

import android.os.SystemClock;

/** Measures the time since it was made, in microseconds. */
public final class Timer {
    private final long startNanos = SystemClock.elapsedRealtimeNanos();

    public final long getElapsedTime() {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000;
    }
}

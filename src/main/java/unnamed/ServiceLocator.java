package unnamed;

import android.os.HandlerThread;
import android.os.Looper;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * The ads client's shared helpers.
 */
public final class ServiceLocator {
    public static final AdJsonUtil json = new AdJsonUtil();
    public static HandlerThread looperThread;

    public static AdJsonUtil getJson() {
        return json;
    }

    public static Clock getClock() {
        return DefaultClock.getInstance();
    }

    /** The looper of the ads client's background thread, started on first use. */
    public static synchronized Looper getLooper() {
        if (looperThread == null) {
            looperThread = new HandlerThread("AdsLooper");
            looperThread.start();
        }
        return looperThread.getLooper();
    }
}

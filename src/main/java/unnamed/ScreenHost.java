package unnamed;

import android.util.Log;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** The measurement SDK's client: the measurement service it calls, and whether it has stopped. */
public final class ScreenHost {
    public final Clock clock = DefaultClock.getInstance();
    private final ScreenNameProvider provider;
    private volatile boolean stopped;

    public ScreenHost(ScreenNameProvider provider) {
        this.provider = provider;
    }

    public static ScreenNameProvider getProvider(ScreenHost host) {
        return host.provider;
    }

    public static boolean isStopped(ScreenHost host) {
        return host.stopped;
    }

    /** A fatal error stops all later tasks; they then run their fallback instead. */
    public static void reportError(ScreenHost host, Exception e, boolean fatal, boolean log) {
        host.stopped |= fatal;
        if (fatal) {
            Log.w("FA", "Data collection startup failed. No data will be collected.", e);
        } else if (log) {
            Log.w("FA", "Error with data collection", e);
        }
    }
}

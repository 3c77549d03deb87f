package unnamed;

import android.content.Context;

/**
 * Watches the network state for the ads client of the given version.
 */
public final class NetworkStateMonitor {
    public final Context context;
    public final Logger3 versionInfo;

    public NetworkStateMonitor(Context context, Logger3 versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}

package unnamed;

import android.content.Context;

/**
 * The ads client's network state monitor; it holds the context and version information it is built from.
 */
public final class NetworkStateMonitor {
    public final Context context;
    public final Logger3 versionInfo;

    public NetworkStateMonitor(Context context, Logger3 versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}

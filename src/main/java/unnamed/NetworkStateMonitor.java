package unnamed;

import android.content.Context;

/**
 * The ads client's network state monitor; it holds the context and version information it is built from.
 */
public final class NetworkStateMonitor {
    public final Context context;
    public final VersionInfo versionInfo;

    public NetworkStateMonitor(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}

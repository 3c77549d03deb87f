package unnamed;

import android.content.Context;

/**
 * A context together with the ads client's version information.
 */
public final class ContextLogger {
    public final Context context;
    public final VersionInfo versionInfo;

    public ContextLogger(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}

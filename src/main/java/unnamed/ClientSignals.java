/*
 * Bundles the executor, clock and version information for client signals. The constructor sets the
 * three final fields once, and the class adds no logic.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The client signals source: its executor, clock and version information.
 */
public final class ClientSignals {
    public final ListeningExecutorService executor;
    public final Clock clock;
    public final VersionInfo versionInfo;

    public ClientSignals(ListeningExecutorService executor, Clock clock, VersionInfo versionInfo) {
        this.executor = executor;
        this.clock = clock;
        this.versionInfo = versionInfo;
    }
}

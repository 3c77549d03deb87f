package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stores the ads client state from the hosts and sessions, with its scheduled executor.
 */
public final class ClientStore {
    public final HostProvider hostProvider;
    public final SessionRegistry sessionRegistry;
    public final ScheduledExecutorService scheduledExecutor;

    public ClientStore(HostProvider hostProvider, SessionRegistry sessionRegistry, ScheduledExecutorService scheduledExecutor) {
        this.hostProvider = hostProvider;
        this.sessionRegistry = sessionRegistry;
        this.scheduledExecutor = scheduledExecutor;
    }
}

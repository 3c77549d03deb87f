package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The ads client's client store; it holds the host provider, session registry and scheduled executor.
 */
public final class ClientStore {
    public final HostProvider hostProvider;
    public final SessionRegistry sessionRegistry;
    public final ScheduledExecutorService scheduledExecutor;

    public ClientStore(HostProvider hostProvider, SessionRegistry sessionRegistry,
            ScheduledExecutorService scheduledExecutor) {
        this.hostProvider = hostProvider;
        this.sessionRegistry = sessionRegistry;
        this.scheduledExecutor = scheduledExecutor;
    }
}

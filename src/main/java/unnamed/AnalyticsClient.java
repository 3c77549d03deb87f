package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads analytics client: executor, configuration, network state and session id.
 */
public final class AnalyticsClient {
    public final ListeningExecutorService executor;
    public final LoadedAdConfig config;
    public final NetworkStateMonitor networkStateMonitor;
    public final String sessionId;

    public AnalyticsClient(ListeningExecutorService executor, LoadedAdConfig config, NetworkStateMonitor networkStateMonitor, String sessionId) {
        this.executor = executor;
        this.config = config;
        this.networkStateMonitor = networkStateMonitor;
        this.sessionId = sessionId;
    }
}

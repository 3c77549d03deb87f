/*
 * Holds the executor, loaded ad config, network state monitor and session id an analytics client
 * is built with. The fields are public, final and set once in the constructor, and nothing here
 * acts on them.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's analytics client; it holds what it is built from.
 */
public final class AnalyticsClient {
    public final ListeningExecutorService executor;
    public final LoadedAdConfig config;
    public final NetworkStateMonitor networkStateMonitor;
    public final String sessionId;

    public AnalyticsClient(ListeningExecutorService executor, LoadedAdConfig config,
            NetworkStateMonitor networkStateMonitor, String sessionId) {
        this.executor = executor;
        this.config = config;
        this.networkStateMonitor = networkStateMonitor;
        this.sessionId = sessionId;
    }
}

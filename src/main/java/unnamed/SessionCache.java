package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Caches the analytics client's sessions, on the executor.
 */
public final class SessionCache {
    public final AnalyticsClient analyticsClient;
    public final ListeningExecutorService executor;

    public SessionCache(AnalyticsClient analyticsClient, ListeningExecutorService executor) {
        this.analyticsClient = analyticsClient;
        this.executor = executor;
    }
}

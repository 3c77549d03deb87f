package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's session cache; it holds the analytics client and executor it is built from.
 */
public final class SessionCache {
    public final AnalyticsClient analyticsClient;
    public final ListeningExecutorService executor;

    public SessionCache(AnalyticsClient analyticsClient, ListeningExecutorService executor) {
        this.analyticsClient = analyticsClient;
        this.executor = executor;
    }
}

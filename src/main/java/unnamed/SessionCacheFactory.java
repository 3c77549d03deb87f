/*
 * Factory in the ads component; get takes the analytics client and executor from their providers
 * at call time, so whether those objects are shared is decided by the providers.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new SessionCache from the providers on every get.
 */
public final class SessionCacheFactory implements Factory<SessionCache> {
    public final Provider2<AnalyticsClient> analyticsClientProvider;
    public final Provider2<ListeningExecutorService> executorProvider;

    public SessionCacheFactory(Provider2<AnalyticsClient> analyticsClientProvider,
            Provider2<ListeningExecutorService> executorProvider) {
        this.analyticsClientProvider = analyticsClientProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final SessionCache get() {
        // Each call builds a new cache, even when both providers return the same objects as
        // before.
        return new SessionCache(this.analyticsClientProvider.get(), this.executorProvider.get());
    }
}

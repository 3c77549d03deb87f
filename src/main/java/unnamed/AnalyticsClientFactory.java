/*
 * Wires AnalyticsClient into the dependency graph, with each of its four providers supplying one
 * constructor argument.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new AnalyticsClient from the providers on every get.
 */
public final class AnalyticsClientFactory implements Factory<AnalyticsClient> {
    public final Provider2<ListeningExecutorService> executorProvider;
    public final Provider2<LoadedAdConfig> configProvider;
    public final Provider2<NetworkStateMonitor> networkStateMonitorProvider;
    public final Provider2<String> sessionIdProvider;

    public AnalyticsClientFactory(Provider2<ListeningExecutorService> executorProvider,
            Provider2<LoadedAdConfig> configProvider,
            Provider2<NetworkStateMonitor> networkStateMonitorProvider,
            Provider2<String> sessionIdProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.networkStateMonitorProvider = networkStateMonitorProvider;
        this.sessionIdProvider = sessionIdProvider;
    }

    @Override
    public final AnalyticsClient get() {
        // Each get calls all four providers again, in constructor order. Whether two clients share
        // an executor, config, monitor or session id therefore depends only on whether those
        // providers hand back the same objects, since nothing is cached here.
        return new AnalyticsClient(this.executorProvider.get(), this.configProvider.get(),
                this.networkStateMonitorProvider.get(), this.sessionIdProvider.get());
    }
}

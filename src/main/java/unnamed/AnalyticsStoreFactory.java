/*
 * Supplies AnalyticsStore instances to the dependency graph from a package id provider and an
 * analytics client provider.
 */
package unnamed;

/**
 * Builds a new AnalyticsStore from the providers on every get.
 */
public final class AnalyticsStoreFactory implements Factory<AnalyticsStore> {
    public final Provider2<String> packageIdProvider;
    public final Provider2<AnalyticsClient> analyticsClientProvider;

    public AnalyticsStoreFactory(Provider2<String> packageIdProvider,
            Provider2<AnalyticsClient> analyticsClientProvider) {
        this.packageIdProvider = packageIdProvider;
        this.analyticsClientProvider = analyticsClientProvider;
    }

    @Override
    public final AnalyticsStore get() {
        // Both providers are read on every call, package id first, and the resulting store is not
        // cached.
        return new AnalyticsStore(this.packageIdProvider.get(), this.analyticsClientProvider.get());
    }
}

/*
 * Reads the executor from its provider at each get and wraps it, so whether providers share an
 * executor depends only on that provider.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new LocationProvider from the providers on every get.
 */
public final class LocationProviderFactory implements Factory<LocationProvider> {
    public final Provider2<ListeningExecutorService> executorProvider;

    public LocationProviderFactory(Provider2<ListeningExecutorService> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public final LocationProvider get() {
        return new LocationProvider(this.executorProvider.get());
    }
}

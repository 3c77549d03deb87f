/*
 * Builds a gr4 from four injected providers: one for an executor service and three for
 * dependencies typed f74, mb4 and ir4.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

public final class DependencyFactory implements Factory {
    public final Provider2<ListeningExecutorService> schedulerProvider;
    public final Provider2<f74> preferencesProvider;
    public final Provider2<mb4> storageProvider;
    public final Provider2<ir4> networkProvider;

    public DependencyFactory(final Provider2<ListeningExecutorService> schedulerProvider, final Provider2<f74> preferencesProvider, final Provider2<mb4> storageProvider, final Provider2<ir4> networkProvider) {
        this.schedulerProvider = schedulerProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        // Each call pulls from every provider in constructor order and builds a new gr4; whether
        // parts are shared depends on what the providers return.
        return new gr4(this.schedulerProvider.get(), this.preferencesProvider.get(), this.storageProvider.get(), this.networkProvider.get());
    }
}

/*
 * Creates an AttributionService whenever one is asked for, from a package id provider and a client
 * store provider. Each get asks both providers again and builds a new service, so nothing is
 * cached between calls.
 */
package unnamed;

/**
 * Builds a new AttributionService from the providers on every get.
 */
public final class AttributionServiceFactory implements Factory<AttributionService> {
    public final Provider2<String> packageIdProvider;
    public final Provider2<ClientStore> clientStoreProvider;

    public AttributionServiceFactory(Provider2<String> packageIdProvider,
            Provider2<ClientStore> clientStoreProvider) {
        this.packageIdProvider = packageIdProvider;
        this.clientStoreProvider = clientStoreProvider;
    }

    @Override
    public final AttributionService get() {
        // Java evaluates arguments left to right, so the package id provider is always called
        // before the client store provider.
        return new AttributionService(this.packageIdProvider.get(), this.clientStoreProvider.get());
    }
}

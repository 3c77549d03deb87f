/*
 * Builds an AdRenderer for the ads dependency graph out of five providers. It keeps the providers
 * rather than their values, so each get reads them again.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new AdRenderer from the providers on every get.
 */
public final class AdRendererFactory implements Factory<AdRenderer> {
    public final Provider2<Context> contextProvider;
    public final Provider2<Configurator> configuratorProvider;
    public final Provider2<LoadedAdConfig> configProvider;
    public final Provider2<SessionCache> sessionCacheProvider;
    public final Provider2<ClientStore> clientStoreProvider;

    public AdRendererFactory(Provider2<Context> contextProvider,
            Provider2<Configurator> configuratorProvider, Provider2<LoadedAdConfig> configProvider,
            Provider2<SessionCache> sessionCacheProvider,
            Provider2<ClientStore> clientStoreProvider) {
        this.contextProvider = contextProvider;
        this.configuratorProvider = configuratorProvider;
        this.configProvider = configProvider;
        this.sessionCacheProvider = sessionCacheProvider;
        this.clientStoreProvider = clientStoreProvider;
    }

    @Override
    public final AdRenderer get() {
        return new AdRenderer(this.contextProvider.get(), this.configuratorProvider.get(),
                this.configProvider.get(), this.sessionCacheProvider.get(),
                this.clientStoreProvider.get());
    }
}

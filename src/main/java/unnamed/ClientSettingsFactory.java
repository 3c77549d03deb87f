/*
 * Makes a fresh ClientSettings on each get, asking the executor provider and then the config
 * provider once each. Nothing is cached here, so whether the parts are shared depends on those
 * providers.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new ClientSettings from the providers on every get.
 */
public final class ClientSettingsFactory implements Factory<ClientSettings> {
    public final Provider2<ListeningExecutorService> executorProvider;
    public final Provider2<LoadedAdConfig> configProvider;

    public ClientSettingsFactory(Provider2<ListeningExecutorService> executorProvider,
            Provider2<LoadedAdConfig> configProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final ClientSettings get() {
        return new ClientSettings(this.executorProvider.get(), this.configProvider.get());
    }
}

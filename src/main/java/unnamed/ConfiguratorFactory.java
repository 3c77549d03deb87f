/*
 * Dagger-style factory that builds a Configurator from a context provider and an executor
 * provider.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new Configurator from the providers on every get.
 */
public final class ConfiguratorFactory implements Factory<Configurator> {
    public final Provider2<Context> contextProvider;
    public final Provider2<ListeningExecutorService> executorProvider;

    public ConfiguratorFactory(Provider2<Context> contextProvider,
            Provider2<ListeningExecutorService> executorProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Configurator get() {
        // Asks each provider again and builds a new Configurator on every call, with the context
        // first and the executor second.
        return new Configurator(this.contextProvider.get(), this.executorProvider.get());
    }
}

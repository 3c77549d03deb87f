/*
 * Creates a new ClientStore on each get by calling the host, session registry and scheduled
 * executor providers once each, in that order, which matches the ClientStore constructor's
 * parameter order. No result is kept, so two gets give two stores, and sharing of the parts
 * depends on the providers.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new ClientStore from the providers on every get.
 */
public final class ClientStoreFactory implements Factory<ClientStore> {
    public final Provider2<HostProvider> hostProvider;
    public final Provider2<SessionRegistry> sessionRegistryProvider;
    public final Provider2<ScheduledExecutorService> scheduledExecutorProvider;

    public ClientStoreFactory(Provider2<HostProvider> hostProvider,
            Provider2<SessionRegistry> sessionRegistryProvider,
            Provider2<ScheduledExecutorService> scheduledExecutorProvider) {
        this.hostProvider = hostProvider;
        this.sessionRegistryProvider = sessionRegistryProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
    }

    @Override
    public final ClientStore get() {
        return new ClientStore(this.hostProvider.get(), this.sessionRegistryProvider.get(),
                this.scheduledExecutorProvider.get());
    }
}

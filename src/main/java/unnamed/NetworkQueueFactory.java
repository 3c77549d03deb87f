/*
 * Builds a NetworkQueue from two providers. Each get asks both providers again, so whether parts
 * are shared depends on them.
 */
package unnamed;

/**
 * Builds a new NetworkQueue from the providers on every get.
 */
public final class NetworkQueueFactory implements Factory<NetworkQueue> {
    public final Provider2<SettingsCoordinator> settingsCoordinatorProvider;
    public final Provider2<EventStore> eventStoreProvider;

    public NetworkQueueFactory(Provider2<SettingsCoordinator> settingsCoordinatorProvider,
            Provider2<EventStore> eventStoreProvider) {
        this.settingsCoordinatorProvider = settingsCoordinatorProvider;
        this.eventStoreProvider = eventStoreProvider;
    }

    @Override
    public final NetworkQueue get() {
        // The settings coordinator is fetched before the event store, and every call makes a new
        // queue.
        return new NetworkQueue(this.settingsCoordinatorProvider.get(), this.eventStoreProvider.get());
    }
}

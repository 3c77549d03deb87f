package unnamed;

/**
 * Queues the ads client's network work under the settings coordinator and the event store.
 */
public final class NetworkQueue {
    public final SettingsCoordinator settingsCoordinator;
    public final EventStore eventStore;

    public NetworkQueue(SettingsCoordinator settingsCoordinator, EventStore eventStore) {
        this.settingsCoordinator = settingsCoordinator;
        this.eventStore = eventStore;
    }
}

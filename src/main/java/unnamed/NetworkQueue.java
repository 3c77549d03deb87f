package unnamed;

/**
 * The ads client's network queue; it holds the settings coordinator and event store it is built from.
 */
public final class NetworkQueue {
    public final SettingsCoordinator settingsCoordinator;
    public final EventStore eventStore;

    public NetworkQueue(SettingsCoordinator settingsCoordinator, EventStore eventStore) {
        this.settingsCoordinator = settingsCoordinator;
        this.eventStore = eventStore;
    }
}

package unnamed;

/**
 * Handles the events of an event store.
 */
public final class EventStoreHandler {
    public final EventStore eventStore;

    public EventStoreHandler(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}

package unnamed;

/**
 * The ads client's event store handler; it holds the event store it is built from.
 */
public final class EventStoreHandler {
    public final EventStore eventStore;

    public EventStoreHandler(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}

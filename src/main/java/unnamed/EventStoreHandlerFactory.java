package unnamed;

/**
 * Builds a new EventStoreHandler from the providers on every get.
 */
public final class EventStoreHandlerFactory implements Factory<EventStoreHandler> {
    public final Provider2<EventStore> eventStoreProvider;

    public EventStoreHandlerFactory(Provider2<EventStore> eventStoreProvider) {
        this.eventStoreProvider = eventStoreProvider;
    }

    @Override
    public final EventStoreHandler get() {
        return new EventStoreHandler(this.eventStoreProvider.get());
    }
}

/*
 * create returns one shared factory, but stores are not cached, so two gets yield two distinct
 * EventStore objects.
 */
package unnamed;

/**
 * Provides a new EventStore on every get.
 */
public final class EventStoreFactory implements Factory<EventStore> {
    private static final EventStoreFactory INSTANCE = new EventStoreFactory();

    public static EventStoreFactory create() {
        return INSTANCE;
    }

    @Override
    public final EventStore get() {
        return new EventStore();
    }
}

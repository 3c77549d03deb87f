package unnamed;

import android.content.Context;

/**
 * Coordinates the ads sessions with one kind of event; it holds the context and event store handler.
 */
public final class Coordinator<S, E> {
    public final Context context;
    public final EventStoreHandler eventStoreHandler;

    public Coordinator(Context context, EventStoreHandler eventStoreHandler) {
        this.context = context;
        this.eventStoreHandler = eventStoreHandler;
    }
}

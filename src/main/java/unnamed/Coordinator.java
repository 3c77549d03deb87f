package unnamed;

import android.content.Context;

/**
 * Coordinates the sessions of the ads client with one kind of event, over the event store handler.
 */
public final class Coordinator<S, E> {
    public final Context context;
    public final EventStoreHandler eventStoreHandler;

    public Coordinator(Context context, EventStoreHandler eventStoreHandler) {
        this.context = context;
        this.eventStoreHandler = eventStoreHandler;
    }
}

package unnamed;

/**
 * Hands the data it holds to a listener.
 */
public final class EventForwarder implements Consumer2<DataListener> {
    public final EventData data;

    public EventForwarder(EventData data) {
        this.data = data;
    }

    @Override
    public final void accept(DataListener listener) {
        listener.onData(data);
    }
}

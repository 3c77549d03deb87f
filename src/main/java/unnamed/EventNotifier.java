package unnamed;

/**
 * Hands one event's data to a listener.
 */
public final class EventNotifier implements Consumer2<AdEventListener> {
    public final EventData eventData;

    public EventNotifier(EventData eventData) {
        this.eventData = eventData;
    }

    @Override
    public final void accept(AdEventListener listener) {
        listener.onEvent(eventData);
    }
}

package unnamed;

/**
 * Receives the data of one event.
 */
public interface EventCallback {
    void onEvent(EventData eventData);
}

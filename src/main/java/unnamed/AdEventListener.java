package unnamed;

/**
 * Told of the ads events it is registered for.
 */
public interface AdEventListener {
    void onEvent(EventData eventData);
}

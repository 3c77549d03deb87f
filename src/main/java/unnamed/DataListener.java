package unnamed;

/**
 * Is handed the data an observer subscribed with.
 */
public interface DataListener {
    void onData(EventData data);
}

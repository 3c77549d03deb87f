package unnamed;

/**
 * A source that observers subscribe to.
 */
public interface ObservableSource {
    void subscribe(EventData observer);
}

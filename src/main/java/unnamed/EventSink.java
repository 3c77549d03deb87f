package unnamed;

/**
 * Receives the event a web view's GMSG reports.
 */
public interface EventSink {
    void dispatch();
}

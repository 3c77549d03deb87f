package unnamed;

/**
 * A loaded JavaScript engine: its GMSG handlers and the call it runs.
 */
public interface AdCallback {
    void invoke();

    void registerHandler(String path, GmsgHandler handler);
}

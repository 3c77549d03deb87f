package unnamed;

/**
 * One logged event, by name.
 */
public final class LogEvent {
    public final String name;

    public LogEvent(String name) {
        this.name = name;
    }
}

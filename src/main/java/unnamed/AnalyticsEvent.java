package unnamed;

/**
 * One logged event, by name.
 */
public final class AnalyticsEvent {
    public final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}

package unnamed;

/**
 * Tracks the ads sessions with the timing configuration.
 */
public final class SessionTracker {
    public final TimeSource timeSource;

    public SessionTracker(TimeSource timeSource) {
        this.timeSource = timeSource;
    }
}

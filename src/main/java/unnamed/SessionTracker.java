package unnamed;

/**
 * The ads client's session tracker; it holds the time source it is built from.
 */
public final class SessionTracker {
    public final TimeSource timeSource;

    public SessionTracker(TimeSource timeSource) {
        this.timeSource = timeSource;
    }
}

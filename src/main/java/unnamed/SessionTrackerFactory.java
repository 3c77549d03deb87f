package unnamed;

/**
 * Builds a new SessionTracker from the providers on every get.
 */
public final class SessionTrackerFactory implements Factory<SessionTracker> {
    public final Provider2<TimeSource> timeSourceProvider;

    public SessionTrackerFactory(Provider2<TimeSource> timeSourceProvider) {
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public final SessionTracker get() {
        return new SessionTracker(this.timeSourceProvider.get());
    }
}

package unnamed;

/**
 * A registry of one kind of entry over the push cache and the timing configuration.
 */
public final class Registry<T> {
    public final PushCache pushCache;
    public final TimeSource timeSource;

    public Registry(PushCache pushCache, TimeSource timeSource) {
        this.pushCache = pushCache;
        this.timeSource = timeSource;
    }
}

package unnamed;

/**
 * The ads client's registry of one kind of entry; it holds the push cache and time source it is built from.
 */
public final class Registry<T> {
    public final PushCache pushCache;
    public final TimeSource timeSource;

    public Registry(PushCache pushCache, TimeSource timeSource) {
        this.pushCache = pushCache;
        this.timeSource = timeSource;
    }
}

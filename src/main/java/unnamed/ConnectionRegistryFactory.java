/*
 * Factory that builds a connection Registry from a push cache provider and a time source provider.
 */
package unnamed;

/**
 * Builds a new Registry from the providers on every get.
 */
public final class ConnectionRegistryFactory implements Factory<Registry<ConnectionEntry>> {
    public final Provider2<PushCache> pushCacheProvider;
    public final Provider2<TimeSource> timeSourceProvider;

    public ConnectionRegistryFactory(Provider2<PushCache> pushCacheProvider,
            Provider2<TimeSource> timeSourceProvider) {
        this.pushCacheProvider = pushCacheProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public final Registry<ConnectionEntry> get() {
        // Builds a new Registry on each call from fresh provider results, passing the push cache
        // before the time source.
        return new Registry<>(this.pushCacheProvider.get(), this.timeSourceProvider.get());
    }
}

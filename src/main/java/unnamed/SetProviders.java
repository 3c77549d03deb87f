package unnamed;

/**
 * Starts the builders of providers of sets (Dagger's SetFactory.builder).
 */
public final class SetProviders {
    /**
     * individualCount and collectionCount are the numbers of single elements and of collections
     * the caller will add; only collections can be added here.
     */
    public static <T> SetProviderBuilder<T> builder(int individualCount, int collectionCount) {
        return new SetProviderBuilder<>(collectionCount);
    }
}

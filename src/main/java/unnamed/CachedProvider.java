package unnamed;

/**
 * Wraps a provider so that it is asked once, on the first get, and its value kept (Dagger's DoubleCheck).
 */
public final class CachedProvider {
    public static <T> Provider2<T> of(Provider2<T> provider) {
        return Providers.lazy(provider)::get;
    }
}

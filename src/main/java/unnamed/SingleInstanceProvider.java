package unnamed;

/**
 * Keeps the first value of a provider without locking (Dagger's SingleCheck): gets that race on
 * the first call may each ask the provider.
 */
public final class SingleInstanceProvider<T> implements Provider2<T> {
    private static final Object UNSET = new Object();
    private final Provider2<T> provider;
    private volatile Object instance = UNSET;

    private SingleInstanceProvider(Provider2<T> provider) {
        this.provider = provider;
    }

    public static <T> Provider2<T> of(Provider2<T> provider) {
        return new SingleInstanceProvider<>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object value = this.instance;
        if (value == UNSET) {
            value = this.provider.get();
            this.instance = value;
        }
        return (T) value;
    }
}

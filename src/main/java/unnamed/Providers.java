package unnamed;

public final class Providers {
    /** Asks the provider once, on the first get, and keeps its value. */
    public static <T> Lazy2<T> lazy(final Provider2<T> provider) {
        return new Lazy2<T>() {
            private volatile T value;

            @Override
            public synchronized T get() {
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}

package unnamed;

/**
 * Provides one given instance on every get (Dagger's InstanceFactory).
 */
public final class InstanceProvider {
    public static <T> Provider2<T> of(T instance) {
        return () -> instance;
    }
}

/*
 * Create returns one shared, stateless factory; get builds a distinct LifecycleStore each time, so
 * no store is cached.
 */
package unnamed;

/**
 * Provides a new LifecycleStore on every get.
 */
public final class LifecycleStoreFactory implements Factory<LifecycleStore> {
    private static final LifecycleStoreFactory INSTANCE = new LifecycleStoreFactory();

    public static LifecycleStoreFactory create() {
        return INSTANCE;
    }

    @Override
    public final LifecycleStore get() {
        return new LifecycleStore();
    }
}

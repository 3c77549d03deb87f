/*
 * create always returns the one static factory, but its get builds a fresh delegate each call, so
 * delegates are never shared.
 */
package unnamed;

/**
 * Provides a new StorageDelegate on every get.
 */
public final class StorageDelegateFactory implements Factory<StorageDelegate> {
    private static final StorageDelegateFactory INSTANCE = new StorageDelegateFactory();

    public static StorageDelegateFactory create() {
        return INSTANCE;
    }

    @Override
    public final StorageDelegate get() {
        return new StorageDelegate();
    }
}

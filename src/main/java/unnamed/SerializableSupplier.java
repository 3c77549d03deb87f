/*
 * Memoizes a delegate supplier with double-checked locking: the first get calls the delegate under
 * this object's lock, and later gets return the cached value without locking.
 */
package unnamed;

import java.io.Serializable;

/** Asks a serializable supplier once and keeps the value. */
public final class SerializableSupplier<T> implements ValueSupplier<T>, Serializable {
    private final ValueSupplier<T> delegate;
    /**
     * Being volatile, a reader that sees true also sees the value written before it; being
     * transient, a deserialized copy starts uninitialized and asks the delegate again.
     */
    private transient volatile boolean initialized;
    private transient T value;

    public SerializableSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // A null result is cached like any other value, so the delegate is not asked a
                    // second time.
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}

/*
 * Get returns the very reference given to the constructor, null included; serializing works only
 * when that value is itself serializable.
 */
package unnamed;

import java.io.Serializable;

/** Always supplies the same instance. */
public final class ImmutableSupplier<T> implements ValueSupplier<T>, Serializable {
    private final T instance;

    public ImmutableSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return instance;
    }
}

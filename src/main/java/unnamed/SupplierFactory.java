/*
 * Helpers that wrap ValueSupplier instances or build one holding a fixed value.
 */
package unnamed;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class SupplierFactory {
    public static <T> ValueSupplier<T> ensureSerializable(ValueSupplier<T> supplier) {
        // Already wrapped suppliers come back unchanged, so repeated calls add no layers.
        // Otherwise a Serializable supplier gets SerializableSupplier and any other gets
        // SupplierWrapper.
        if ((supplier instanceof SupplierWrapper) || (supplier instanceof SerializableSupplier)) {
            return supplier;
        }
        return supplier instanceof Serializable ? new SerializableSupplier<>(supplier) : new SupplierWrapper<>(supplier);
    }

    public static <T> ValueSupplier<T> ofNullable(@NullableDecl T t) {
        // null is accepted and held as the value.
        return new ImmutableSupplier<>(t);
    }
}

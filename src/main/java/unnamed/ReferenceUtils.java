package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for listeners held in an AtomicReference.
 */
public final class ReferenceUtils {
    /**
     * Applies the action to the referenced listener if there is one; a failing listener is logged.
     */
    public static <T> void apply(AtomicReference<T> reference, Consumer2<T> action) {
        T listener = reference.get();
        if (listener == null) {
            return;
        }
        try {
            action.accept(listener);
        } catch (RuntimeException e) {
            AfmaLogger.warn("Listener call failed: " + e);
        }
    }
}

/*
 * A weak key for a Throwable that hashes by identity and is enqueued on the given queue once the
 * Throwable is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak key that matches only the same Throwable, even after it has been collected. */
public final class ThrowableReference extends WeakReference<Throwable> {
    private final int hash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        // The hash is taken up front so that hashCode stays fixed after the referent is cleared.
        this.hash = System.identityHashCode(throwable);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        ThrowableReference that = (ThrowableReference) other;
        // Identity, not equals, is compared; a cleared key's get() returns null.
        return hash == that.hash && get() == that.get();
    }
}

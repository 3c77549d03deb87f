package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache holding a list of suppressed Throwables for each Throwable.
 *
 * <p>This cache is implemented as a ConcurrentHashMap allowing thread safe reads and writes.
 *
 * <p>Keys hold their Throwable through a reference, so entries whose Throwable has been collected
 * are removed from the map.
 */
public final class ThrowableSuppressionCache {

  public final ConcurrentHashMap<ThrowableReference, List<Throwable>> throwableListsByRef =
      new ConcurrentHashMap<>(16, 0.75f, 10);

  /**
   * Receives the keys whose Throwable has been collected, so that they can be removed from the
   * map.
   */
  public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();

  /**
   * Returns the list of suppressed Throwables for the given Throwable, creating it if needed.
   */
  public final List<Throwable> getSuppressedList(Throwable topLevel) {
    while (true) {
      Reference<? extends Throwable> reference = referenceQueue.poll();
      if (reference == null) {
        break;
      }
      throwableListsByRef.remove(reference);
    }

    ThrowableReference cacheLookupTemp = new ThrowableReference(topLevel, null);

    // Look up with a temporary key first; only a stored key is registered with the queue.
    List<Throwable> existing = throwableListsByRef.get(cacheLookupTemp);
    if (existing != null) {
      return existing;
    }

    Vector<Throwable> vector = new Vector<Throwable>(2);
    existing = throwableListsByRef.putIfAbsent(new ThrowableReference(topLevel, referenceQueue),
        vector);
    if (existing == null) {
      return vector;
    }
    return existing;
  }
}

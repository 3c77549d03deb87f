/*
 * Keeps a list of suppressed throwables per throwable in a concurrent map keyed by reference
 * wrappers. Each request first drops the entries whose throwables have been collected.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
	public final ConcurrentHashMap<ThrowableReference, List<Throwable>> cache = new ConcurrentHashMap(16, 0.75F, 10);
	public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue();

	public final List<Throwable> getOrCreateSuppressed(Throwable throwable, boolean reuse) {

		// Drop entries whose throwables have already been collected.
		Reference ref;
		for (ref = this.referenceQueue.poll(); ref != null; ref = this.referenceQueue.poll()) {
			this.cache.remove(ref);
		}

		ThrowableReference key = new ThrowableReference(throwable, (ReferenceQueue) null);
		List list = this.cache.get(key);
		if (list != null) {
			return list;
		} else {
			Vector suppressed = new Vector(2);
			// Only the stored key is registered with the queue, so its collection later enqueues
			// it for removal. putIfAbsent hands a racing caller the list that won instead of its
			// own.
			key = new ThrowableReference(throwable, this.referenceQueue);
			List existing;
			return (List) (existing = this.cache.putIfAbsent(key, suppressed)) == null ? suppressed : existing;
		}
	}
}

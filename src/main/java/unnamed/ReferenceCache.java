/*
 * Keeps a map from CacheKey to EncodedImage entries and handles closing those entries. put stores
 * the result of EncodedImage.copyOf and closes any entry it replaces. get hands out copyOf of a
 * live entry and drops entries that are no longer alive. remove and removeIfSameValue take entries
 * out of the map and close them. Each of these methods touches the map only while holding the
 * cache's own lock.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public class ReferenceCache {
    public static final Class<?> TAG = ReferenceCache.class;

    @GuardedBy("this")
    public Map<CacheKey, EncodedImage> cache = new HashMap<>();

    public static ReferenceCache create() {
        return new ReferenceCache();
    }

    /**
     * Returns null in two cases: the key is absent, or its entry is dead. A dead entry is evicted
     * and logged as a warning first.
     */
    @Nullable
    public synchronized EncodedImage get(CacheKey key) {
        Preconditions.checkNotNull(key);
        EncodedImage cachedReference;
        cachedReference = cache.get(key);
        if (cachedReference != null) {
            // The entry's own lock is held across both the liveness check and copyOf, so the two
            // steps see one state of that entry.
            synchronized (cachedReference) {
                if (!EncodedImage.isAlive(cachedReference)) {
                    // reference is dead, evict it from the cache
                    cache.remove(key);
                    FLog.w(
                            TAG,
                            "Found closed reference %d for key %s (%d)",
                            System.identityHashCode(cachedReference),
                            key.getUriString(),
                            System.identityHashCode(key));
                    return null;
                }
                return EncodedImage.copyOf(cachedReference);
            }
        }
        return cachedReference;
    }

    public final synchronized void logCount() {
        FLog.v(TAG, "Count = %d", cache.size());
    }

    public synchronized void put(CacheKey key, EncodedImage encodedImage) {
        Preconditions.checkNotNull(key);
        Preconditions.checkArgument(EncodedImage.isAlive(encodedImage));
        // cache.put returns the replaced entry, or null for a new key, and closeSafely is called
        // on that result in either case.
        EncodedImage.closeSafely(cache.put(key, EncodedImage.copyOf(encodedImage)));
        logCount();
    }

    /**
     * Only the map removal holds the cache lock; closing happens outside it. Returns false when
     * the key was absent; otherwise returns whether the removed entry was available just before it
     * was closed.
     */
    public boolean remove(CacheKey key) {
        Preconditions.checkNotNull(key);
        EncodedImage oldRef;
        synchronized (this) {
            oldRef = cache.remove(key);
        }
        if (oldRef == null) {
            return false;
        }
        try {
            return oldRef.isAvailable();
        } finally {
            oldRef.close();
        }
    }

    public synchronized boolean removeIfSameValue(CacheKey key, EncodedImage value) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(EncodedImage.isAlive(value));
        EncodedImage oldRef = cache.get(key);
        if (oldRef == null) {
            return false;
        }
        CloseableReference oldRefCloseable = oldRef.getByteBufferRef();
        CloseableReference valueCloseable = value.getByteBufferRef();
        try {
            if (oldRefCloseable == null || valueCloseable == null) {
                return false;
            }
            // Entries match only when both wrap the very same underlying object, compared by
            // identity rather than by content. Either reference being null counts as no match.
            if (oldRefCloseable.get() == valueCloseable.get()) {
                cache.remove(key);
            } else {
                return false;
            }
        } finally {
            CloseableReference.closeSafely(valueCloseable);
            CloseableReference.closeSafely(oldRefCloseable);
            EncodedImage.closeSafely(oldRef);
        }
        logCount();
        return true;
    }

}

package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.Pool;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import java.util.HashSet;
import java.util.Set;

/**
 * A pool of values kept in {@link Bucket}s by bucketed size: get reuses a free value of the bucket
 * or allocates one, release hands a reusable value back to its bucket and frees the rest.
 */
public abstract class BasePool<V> implements Pool<V> {
  public final PoolParams poolParams;
  public final PoolStatsTracker poolStatsTracker;
  public final SparseArray<Bucket<V>> buckets = new SparseArray<>();
  public final Set<V> inUseValues = new HashSet<>();

  public BasePool(
      MemoryTrimmableRegistry memoryTrimmableRegistry,
      PoolParams poolParams,
      PoolStatsTracker poolStatsTracker) {
    this.poolParams = Preconditions.checkNotNull(poolParams);
    this.poolStatsTracker = Preconditions.checkNotNull(poolStatsTracker);
    Preconditions.checkNotNull(memoryTrimmableRegistry).registerMemoryTrimmable(this);
  }

  /** Creates one bucket per configured size, each holding at most its configured count. */
  public synchronized void initialize() {
    SparseIntArray bucketSizes = poolParams.bucketSizes;
    buckets.clear();
    if (bucketSizes != null) {
      for (int i = 0; i < bucketSizes.size(); i++) {
        buckets.put(
            bucketSizes.keyAt(i),
            new Bucket<V>(getSizeInBytes(bucketSizes.keyAt(i)), bucketSizes.valueAt(i), 0,
                poolParams.fixBucketsReinitialization));
      }
    }
  }

  public abstract V alloc(int bucketedSize);

  public abstract void free(V value);

  public abstract int getBucketedSize(int requestSize);

  public abstract int getValueSize(V value);

  public abstract int getSizeInBytes(int bucketedSize);

  public boolean isReusable(V value) {
    Preconditions.checkNotNull(value);
    return true;
  }

  /** Takes a free value of the bucket, or null when it has none. */
  public synchronized V get(Bucket<V> bucket) {
    return bucket.acquire();
  }

  @Override
  public V get(int size) {
    int bucketedSize = getBucketedSize(size);
    V value;
    synchronized (this) {
      Bucket<V> bucket = buckets.get(bucketedSize);
      value = bucket != null ? get(bucket) : null;
      if (value == null) {
        value = alloc(bucketedSize);
        poolStatsTracker.onAlloc(getSizeInBytes(bucketedSize));
        if (bucket != null) {
          bucket.incrementInUseCount();
        }
      } else {
        poolStatsTracker.onValueReuse(getSizeInBytes(bucketedSize));
      }
      inUseValues.add(value);
    }
    return value;
  }

  @Override
  public void release(V value) {
    Preconditions.checkNotNull(value);
    int bucketedSize = getValueSize(value);
    synchronized (this) {
      Bucket<V> bucket = buckets.get(bucketedSize);
      boolean inUse = inUseValues.remove(value);
      if (!inUse || bucket == null || bucket.willExceedMaxLength() || !isReusable(value)) {
        if (inUse && bucket != null) {
          bucket.decrementInUseCount();
        }
        free(value);
        poolStatsTracker.onFree(getSizeInBytes(bucketedSize));
      } else {
        bucket.release(value);
        poolStatsTracker.onValueRelease(getSizeInBytes(bucketedSize));
      }
    }
  }

  /** Frees every value waiting in the buckets. */
  @Override
  public synchronized void trim(MemoryTrimType trimType) {
    for (int i = 0; i < buckets.size(); i++) {
      Bucket<V> bucket = buckets.valueAt(i);
      V value;
      while ((value = bucket.pollFreeList()) != null) {
        free(value);
        poolStatsTracker.onFree(bucket.itemSize);
      }
    }
  }

  /** Thrown for a size the pool cannot serve. */
  public static class BadSizeException extends RuntimeException {
    public BadSizeException(Object size) {
      super("Invalid size: " + size);
    }
  }
}

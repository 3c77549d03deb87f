package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;

import java.util.LinkedList;
import java.util.Queue;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * A bucket holding a pool of similarly-sized free items of type V.
 */
@NotThreadSafe
public class Bucket<V> {
  public final int itemSize;
  public final int maxLength;
  // Stores values that are available for reuse.
  public final Queue freeList;
  public int inUseLength;
  public final boolean fixBucket;

  public Bucket(int itemSize, int maxLength, int inUseLength, boolean fixBucket) {
    Preconditions.checkState(itemSize > 0);
    Preconditions.checkState(maxLength >= 0);
    Preconditions.checkState(inUseLength >= 0);
    this.itemSize = itemSize;
    this.maxLength = maxLength;
    this.freeList = new LinkedList();
    this.inUseLength = inUseLength;
    this.fixBucket = fixBucket;
  }

  public void addToFreeList(V value) {
    freeList.add(value);
  }

  public void decrementInUseCount() {
    Preconditions.checkState(inUseLength > 0);
    inUseLength--;
  }

  /** Gets a value from the free list, or null if the free list is empty, and counts it as in use. */
  @Nullable
  @Deprecated
  public V acquire() {
    V value = pollFreeList();
    if (value != null) {
      inUseLength++;
    }
    return value;
  }

  public int getFreeListSize() {
    return freeList.size();
  }

  public void incrementInUseCount() {
    inUseLength++;
  }

  public boolean willExceedMaxLength() {
    return inUseLength + getFreeListSize() > maxLength;
  }

  @Nullable
  public V pollFreeList() {
    return (V) freeList.poll();
  }

  /**
   * Releases the value to this bucket so that it can be used again.
   */
  public void release(V value) {
    Preconditions.checkNotNull(value);
    if (fixBucket) {
      Preconditions.checkState(inUseLength > 0);
      inUseLength--;
      addToFreeList(value);
    } else if (inUseLength > 0) {
      inUseLength--;
      addToFreeList(value);
    } else {
      FLog.e("BUCKET", "Tried to release value %s from an empty bucket!", value);
    }
  }
}

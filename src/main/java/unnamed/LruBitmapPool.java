/*
 * Pools released bitmaps in a BitmapPoolBackend and keeps their total size in currentSize. get
 * reuses a pooled bitmap of the requested size or allocates a new one. release returns bitmaps up
 * to sizeLimit to the pool. trimToSize pops entries until the total fits. Memory-trim events
 * shrink the pool by the suggested share of maxSize. Each allocation, reuse, release and free is
 * reported to the PoolStatsTracker.
 */
package unnamed;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.BitmapPoolBackend;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import android.graphics.Bitmap;

import javax.annotation.Nullable;

/**
 * A bitmap pool that keeps released bitmaps up to a total size and evicts them when that size is
 * exceeded.
 */
public class LruBitmapPool implements BitmapPool {

    public final int maxSize;
    public final BitmapPoolBackend strategy;
    public final PoolStatsTracker tracker;
    public int currentSize;

    public int sizeLimit;

    public LruBitmapPool(int initialMaxSize, int sizeLimit,
                         PoolStatsTracker tracker, @Nullable MemoryTrimmableRegistry arrayPool) {
        this.strategy = new BitmapPoolBackend();
        this.maxSize = initialMaxSize;
        this.sizeLimit = sizeLimit;
        this.tracker = tracker;
        if (arrayPool != null) {
            arrayPool.registerMemoryTrimmable(this);
        }
    }

    public final Bitmap allocateNew(int dims) {
        tracker.onAlloc(dims);
        // The new bitmap is 1 pixel wide and dims pixels tall in ALPHA_8, one byte per pixel, so
        // it takes about dims bytes.
        return Bitmap.createBitmap(1, dims, Bitmap.Config.ALPHA_8);
    }

    @Override
    public synchronized Bitmap get(int dims) {
        // Trimming happens lazily: an over-full pool is cut back to maxSize only when get is next
        // called.
        if (currentSize > maxSize) {
            trimToSize(maxSize);
        }

        Bitmap result = strategy.get(dims);
        if (result != null) {
            final int size = strategy.getSize(result);
            // A reused bitmap leaves the pool, so its size is taken off the total.
            currentSize -= size;
            tracker.onValueReuse(size);
        } else {
            result = allocateNew(dims);
        }

        return result;
    }

    @Override
    public void trim(MemoryTrimType trimType) {
        // For example, maxSize 1000 with a suggested ratio of 0.25 trims to 750, and a ratio of 1
        // trims to 0.
        trimToSize((int) (maxSize * (1f - trimType.getSuggestedTrimRatio())));
    }

    @Override
    public void release(Bitmap bitmap) {
        int size = strategy.getSize(bitmap);
        // Bitmaps larger than sizeLimit are not pooled and are not reported to the tracker.
        if (size <= sizeLimit) {
            tracker.onValueRelease(size);
            strategy.put(bitmap);
            synchronized (this) {
                currentSize += size;
            }
        }
    }

    public final synchronized void trimToSize(int size) {
        while (currentSize > size) {
            Bitmap removed = strategy.pop();
            // An empty backend ends the loop, even if currentSize is still above the target.
            if (removed == null) {
                break;
            }

            final int removedSize = strategy.getSize(removed);
            currentSize -= removedSize;

            tracker.onFree(removedSize);

        }
    }
}

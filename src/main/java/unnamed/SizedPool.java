/*
 * Base for pools of MemoryChunk blocks whose sizes snap to configured page sizes. The constructor
 * copies the bucket sizes from the pool parameters into pageSizes, and requested sizes are rounded
 * up to the first page size that fits. Freeing a chunk closes it, and closed chunks are reported
 * as not reusable. Subclasses supply alloc.
 */
package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.MemoryChunk;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import android.util.SparseIntArray;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public abstract class SizedPool extends BasePool<MemoryChunk> {
    public final int[] pageSizes;

    public SizedPool(MemoryTrimmableRegistry trimRegistry, PoolParams poolConfig, PoolStatsTracker playbackListener) {
        super(trimRegistry, poolConfig, playbackListener);
        SparseIntArray sparseIntArray = poolConfig.bucketSizes;
        this.pageSizes = new int[sparseIntArray.size()];
        int i = 0;
        while (true) {
            int[] sizes = this.pageSizes;
            if (i < sizes.length) {
                // SparseIntArray returns its keys in ascending order, so pageSizes is sorted
                // smallest first, which getBucketedSize and getFirstKey rely on.
                sizes[i] = sparseIntArray.keyAt(i);
                i++;
            } else {
                // Runs only after pageSizes has been filled.
                initialize();
                return;
            }
        }
    }

    @Override
    public abstract MemoryChunk alloc(int i);

    @Override
    public void free(MemoryChunk memoryBlock) {
        Preconditions.checkNotNull(memoryBlock);
        memoryBlock.close();
    }

    public int getFirstKey() {
        // Smallest page size; throws ArrayIndexOutOfBoundsException when no bucket sizes were
        // configured.
        return this.pageSizes[0];
    }

    // Rounds the requested size up to the smallest configured page size that fits it
    @Override
    public int getBucketedSize(int i) {
        // Zero and negative requests are rejected. E.g. with pages 4096, 8192 and 16384, a request
        // of 5000 returns 8192, and 20000, larger than every page, is returned unchanged.
        if (i <= 0) {
            throw new BasePool.BadSizeException(i);
        }
        for (int pageSize : this.pageSizes) {
            if (pageSize >= i) {
                return pageSize;
            }
        }
        return i;
    }

    @Override
    public int getValueSize(MemoryChunk memoryBlock) {
        Preconditions.checkNotNull(memoryBlock);
        return memoryBlock.getSize();
    }

    @Override
    public int getSizeInBytes(int i) {
        // Sizes here are treated as byte counts already, so they pass through unchanged.
        return i;
    }

    @Override
    public boolean isReusable(MemoryChunk memoryBlock) {
        Preconditions.checkNotNull(memoryBlock);
        return !memoryBlock.isClosed();
    }
}

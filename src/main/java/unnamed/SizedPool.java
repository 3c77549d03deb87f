package unnamed;

import android.util.SparseIntArray;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public abstract class SizedPool extends MemoryPool<MemoryBlock> {
    public final int[] pageSizes;

    public SizedPool(TrimRegistry trimRegistry, PoolConfig poolConfig, PlaybackListener playbackListener) {
        super(trimRegistry, poolConfig, playbackListener);
        SparseIntArray sparseIntArray = poolConfig.bucketSizes;
        this.pageSizes = new int[sparseIntArray.size()];
        int i = 0;
        while (true) {
            int[] sizes = this.pageSizes;
            if (i < sizes.length) {
                sizes[i] = sparseIntArray.keyAt(i);
                i++;
            } else {
                initialize();
                return;
            }
        }
    }

    @Override
    public abstract MemoryBlock alloc(int i);

    @Override
    public void free(MemoryBlock memoryBlock) {
        Checks.checkNotNull(memoryBlock);
        memoryBlock.close();
    }

    public int getFirstKey() {
        return this.pageSizes[0];
    }

    // Rounds the requested size up to the smallest configured page size that fits it
    @Override
    public int getBucketedSize(int i) {
        if (i <= 0) {
            throw new MemoryPool.BadSizeException(i);
        }
        for (int pageSize : this.pageSizes) {
            if (pageSize >= i) {
                return pageSize;
            }
        }
        return i;
    }

    @Override
    public int getValueSize(MemoryBlock memoryBlock) {
        Checks.checkNotNull(memoryBlock);
        return memoryBlock.getSize();
    }

    @Override
    public int getSizeInBytes(int i) {
        return i;
    }

    @Override
    public boolean isReusable(MemoryBlock memoryBlock) {
        Checks.checkNotNull(memoryBlock);
        return !memoryBlock.isClosed();
    }
}

package unnamed;

import android.graphics.Bitmap;

import javax.annotation.Nullable;

/**
 * A bitmap pool that keeps released bitmaps up to a total size and evicts them when that size is
 * exceeded.
 */
public class LruBitmapPool implements nq0 {

    public final int maxSize;
    public final lr0<Bitmap> strategy;
    public final pr0 tracker;
    public int currentSize;

    public int sizeLimit;

    public LruBitmapPool(int initialMaxSize, int sizeLimit,
                         pr0 tracker, @Nullable uj0 arrayPool) {
        this.strategy = new oq0();
        this.maxSize = initialMaxSize;
        this.sizeLimit = sizeLimit;
        this.tracker = tracker;
        if (arrayPool != null) {
            arrayPool.a(this);
        }
    }

    public final Bitmap allocateNew(int dims) {
        tracker.a(dims);
        return Bitmap.createBitmap(1, dims, Bitmap.Config.ALPHA_8);
    }

    @Override
    public synchronized Bitmap get(int dims) {
        if (currentSize > maxSize) {
            trimToSize(maxSize);
        }

        Bitmap result = strategy.get(dims);
        if (result != null) {
            final int size = strategy.a(result);
            currentSize -= size;
            tracker.b(size);
        } else {
            result = allocateNew(dims);
        }

        return result;
    }

    @Override
    public void release(Bitmap bitmap) {
        int size = strategy.a(bitmap);
        if (size <= sizeLimit) {
            tracker.g(size);
            strategy.c(bitmap);
            synchronized (this) {
                currentSize += size;
            }
        }
    }

    public final synchronized void trimToSize(int size) {
        while (currentSize > size) {
            Bitmap removed = strategy.b();
            if (removed == null) {
                break;
            }

            final int removedSize = strategy.a(removed);
            currentSize -= removedSize;

            tracker.e(removedSize);

        }
    }
}

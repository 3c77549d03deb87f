/*
 * Tests pooling from four angles: how a Bucket counts values lent and returned, how
 * BucketsBitmapPool and LruBitmapPool decide whether a released bitmap is kept for reuse, and how
 * PooledStreamDecoder copies a stream into pooled chunks. buckets builds size-to-count maps from
 * pairs. chunkPool builds a pool of 16- and 64-byte buckets, two each, that allocates heap chunks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.imagepipeline.memory.BufferMemoryChunk;
import com.facebook.imagepipeline.memory.GenericByteArrayPool;
import com.facebook.imagepipeline.memory.MemoryChunk;
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.PoolParams;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrescoPoolCopiesTest {
    /**
     * Arguments are size and count pairs, e.g. buckets(16, 2, 64, 2) maps 16 to 2 and 64 to 2; an
     * odd number of arguments throws ArrayIndexOutOfBoundsException on the last pair.
     */
    private static SparseIntArray buckets(int... sizeAndCount) {
        SparseIntArray array = new SparseIntArray();
        for (int i = 0; i < sizeAndCount.length; i += 2) {
            array.put(sizeAndCount[i], sizeAndCount[i + 1]);
        }
        return array;
    }

    private static SizedPool chunkPool() {
        return new SizedPool(NoOpMemoryTrimmableRegistry.getInstance(),
                new PoolParams(1 << 20, buckets(16, 2, 64, 2)), NoOpPoolStatsTracker.getInstance()) {
            @Override
            public MemoryChunk alloc(int size) {
                return new BufferMemoryChunk(size);
            }
        };
    }

    @Test
    public void bucketCountsValuesInUseAndRefusesReleaseIntoAnEmptyFixedBucket() {
        Bucket<String> bucket = new Bucket<>(10, 1, 0, false);
        // Nothing is counted as in use yet, so this release is dropped and the free list stays
        // empty.
        bucket.release("orphan");
        assertEquals(0, bucket.getFreeListSize());
        bucket.incrementInUseCount();
        // After one value is counted as lent, its release is kept and acquire hands the same value
        // back.
        bucket.release("a");
        assertEquals("a", bucket.acquire());
        bucket.incrementInUseCount();
        // With a value counted as in use again, this bucket already reports willExceedMaxLength.
        assertTrue(bucket.willExceedMaxLength());
        try {
            // The same orphan release with true as the last argument throws IllegalStateException
            // instead of being dropped.
            new Bucket<String>(10, 1, 0, true).release("orphan");
            throw new AssertionError("a fixed bucket must refuse a value it never lent");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void bitmapPoolReusesReleasedBitmapsUpToTheBucketLength() {
        BucketsBitmapPool pool = new BucketsBitmapPool(NoOpMemoryTrimmableRegistry.getInstance(),
                new PoolParams(1 << 20, buckets(200, 1)), NoOpPoolStatsTracker.getInstance());
        Bitmap a = pool.get(200);
        Bitmap b = pool.get(200);
        assertNotSame(a, b);
        // While both bitmaps are out the single-slot 200 bucket is over its length, so a is
        // recycled instead of kept; with only b out, releasing b fits and the next get hands it
        // back.
        pool.release(a);
        assertTrue(a.isRecycled());
        pool.release(b);
        assertFalse(b.isRecycled());
        assertSame(b, pool.get(200));
    }

    @Test
    public void lruBitmapPoolKeepsOnlySmallBitmapsAndTrimsThem() {
        LruBitmapPool pool = new LruBitmapPool(100, 50, NoOpPoolStatsTracker.getInstance(), null);
        // With these arguments a released size-60 bitmap is not handed back, while a size-40 one
        // is kept, counted in currentSize and returned by the next get(40).
        Bitmap big = pool.get(60);
        pool.release(big);
        assertNotSame(big, pool.get(60));
        Bitmap small = pool.get(40);
        pool.release(small);
        assertEquals(40, pool.currentSize);
        assertSame(small, pool.get(40));
        // small is released again so the trim has something to drop; backgrounding empties the
        // pool.
        pool.release(small);
        pool.trim(MemoryTrimType.OnAppBackgrounded);
        assertEquals(0, pool.currentSize);
    }

    @Test
    public void pooledStreamDecoderCopiesBytesIntoPooledChunksAndGrows() throws Exception {
        SizedPool pool = chunkPool();
        // PooledByteStreams gets an 8-byte temporary buffer, so the copy moves the stream in
        // 8-byte pieces.
        PooledByteStreams streams = new PooledByteStreams(new GenericByteArrayPool(
                NoOpMemoryTrimmableRegistry.getInstance(), new PoolParams(1 << 20, buckets(8, 2)),
                NoOpPoolStatsTracker.getInstance()), 8);
        PooledStreamDecoder decoder = new PooledStreamDecoder(pool, streams);
        // 40 bytes do not fit a 16-byte chunk, so the decoder has to grow into the 64-byte bucket;
        // i*3 makes every one of the 40 bytes distinct, so a misplaced piece would show.
        byte[] bytes = new byte[40];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 3);
        }
        MemoryPooledByteBuffer buffer = decoder.decodeStream(new ByteArrayInputStream(bytes));
        assertEquals(40, buffer.size());
        byte[] read = new byte[40];
        buffer.read(0, read, 0, 40);
        assertArrayEquals(bytes, read);
        buffer.close();
        // After close the 64-byte chunk is back on its free list, and no 128-byte bucket exists,
        // so growth stopped at 64.
        assertEquals(1, pool.buckets.get(64).getFreeListSize());
        assertNull(pool.buckets.get(128));
    }
}

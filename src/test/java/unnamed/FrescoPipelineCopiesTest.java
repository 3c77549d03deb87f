/*
 * Drives the image pipeline's producers, caches and job scheduler with tiny WebP headers built in
 * memory. The input producers are lambdas that emit one final result synchronously, so each test
 * can assert right after produceResults returns. Recorder collects what reaches a consumer and
 * turns any failure into a test failure. context wraps a request in a high-priority full-fetch
 * producer context, and closeableImage records whether it was closed so tests can see the last
 * reference released.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.SparseIntArray;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Predicate;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.DiskStorageCacheFactory;
import com.facebook.imagepipeline.core.DynamicDefaultDiskStorageFactory;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.listener.ForwardingRequestListener2;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.memory.BufferMemoryChunk;
import com.facebook.imagepipeline.memory.MemoryChunk;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrescoPipelineCopiesTest {
    /**
     * A shared pool with a 1 MiB limit and no configured bucket sizes that allocates plain heap
     * chunks; webp draws every test image's buffer from it.
     */
    private static final SizedPool POOL = new SizedPool(NoOpMemoryTrimmableRegistry.getInstance(),
            new PoolParams(1 << 20, new SparseIntArray()), NoOpPoolStatsTracker.getInstance()) {
        @Override
        public MemoryChunk alloc(int size) {
            return new BufferMemoryChunk(size);
        }
    };

    /** The header of an extended WebP file of the given size. */
    private static EncodedImage webp(int width, int height) {
        // Width and height are written as the value minus one, low byte first, so 300 goes in as
        // 299, bytes 43 and 1; the array is 30 bytes long, the size the tests assert.
        byte[] bytes = {'R', 'I', 'F', 'F', 22, 0, 0, 0, 'W', 'E', 'B', 'P', 'V', 'P', '8', 'X', 10, 0, 0, 0,
                0, 0, 0, 0, (byte) (width - 1), (byte) ((width - 1) >> 8), 0, (byte) (height - 1),
                (byte) ((height - 1) >> 8), 0};
        PooledByteBuffer buffer = new PooledStreamDecoder(POOL, null).decodeBytes(bytes);
        return new EncodedImage(CloseableReference.of(buffer));
    }

    /**
     * Keeps every result in arrival order without cloning it; a failure is rethrown as
     * AssertionError so a pipeline error fails the test, and cancellation is ignored.
     */
    private static class Recorder<T> extends BaseConsumer<T> {
        final List<T> results = new ArrayList<>();

        @Override
        protected void onNewResultImpl(T newResult, int status) {
            results.add(newResult);
        }

        @Override
        protected void onFailureImpl(Throwable t) {
            throw new AssertionError(t);
        }

        @Override
        protected void onCancellationImpl() {
        }
    }

    private static ProducerContext context(ImageRequest request) {
        // Request id "1", no caller context, full fetch, high priority and an empty listener set.
        return new SettableProducerContext(request, "1",
                new ForwardingRequestListener2(new HashSet<RequestListener2>()), null,
                ImageRequest.RequestLevel.FULL_FETCH, false, false, Priority.HIGH, null);
    }

    private static CloseableImage closeableImage() {
        // A 1x1, 4-byte, full-quality image whose close only sets a flag, so isClosed shows
        // whether the pipeline released its last reference.
        return new CloseableImage() {
            boolean closed;

            @Override
            public void close() {
                closed = true;
            }

            @Override
            public boolean isClosed() {
                return closed;
            }

            @Override
            public int getSizeInBytes() {
                return 4;
            }

            @Override
            public int getWidth() {
                return 1;
            }

            @Override
            public int getHeight() {
                return 1;
            }

            @Override
            public QualityInfo getQualityInfo() {
                return ImmutableQualityInfo.FULL_QUALITY;
            }

            @Override
            public Map<String, Object> getExtras() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void encodedImageReadsFormatAndSizeFromItsHeader() {
        EncodedImage image = webp(300, 200);
        // 30 is the byte length of the header itself.
        assertEquals(30, image.getSize());
        assertEquals(300, image.getWidth());
        assertEquals(200, image.getHeight());
        assertEquals(DefaultImageFormats.WEBP_EXTENDED, image.getImageFormat());
        assertEquals(0, image.getRotationAngle());
        image.setRotationAngle(90);
        // The 90-degree rotation makes the 300x200 image count as 200x300; 266x400 passes and
        // 400x266 fails, and 266 and 400 are four thirds of 200 and 300, rounded down.
        assertTrue(ImageSizeUtils.meetsSizeRequirement(image, new ResizeOptions(266, 400)));
        assertFalse(ImageSizeUtils.meetsSizeRequirement(image, new ResizeOptions(400, 266)));
    }

    @Test
    public void fallbackProducerReplacesAFinalResultThatIsTooSmall() {
        // A requested width of 401 is one more than four thirds of 300, so the first producer's
        // 300x200 result is too small under the rule checked above.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file:///a.webp"))
                .setResizeOptions(new ResizeOptions(401, 100)).build();
        ProducerContext context = context(request);
        EncodedImage small = webp(300, 200);
        Recorder<EncodedImage> recorder = new Recorder<EncodedImage>();
        new FallbackProducer(
                (consumer, ctx) -> consumer.onNewResult(small, Consumer.IS_LAST),
                (consumer, ctx) -> consumer.onNewResult(webp(600, 400), Consumer.IS_LAST))
                .produceResults(recorder, context);
        // Only the fallback's 600x400 result reaches the recorder, and the replaced small image
        // has been closed.
        assertEquals(1, recorder.results.size());
        assertEquals(600, recorder.results.get(0).getWidth());
        assertFalse(small.isAvailable());
    }

    @Test
    public void fallbackProducerKeepsAnUndersizedPreviewOpenForTheFallback() {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file:///a.webp"))
                .setResizeOptions(new ResizeOptions(401, 100)).setLocalThumbnailPreviewsEnabled(true).build();
        Recorder<EncodedImage> recorder = new Recorder<EncodedImage>();
        new FallbackProducer(
                (consumer, ctx) -> consumer.onNewResult(webp(300, 200), Consumer.IS_LAST),
                (consumer, ctx) -> consumer.onNewResult(webp(600, 400), Consumer.IS_LAST))
                .produceResults(recorder, context(request));
        assertEquals(2, recorder.results.size());
        assertEquals(600, recorder.results.get(1).getWidth());
    }

    @Test
    public void jobSchedulerRunsTheLatestWorthwhileInput() {
        List<Integer> sizes = new ArrayList<>();
        // Runnable::run executes jobs on the calling thread and the last argument is zero, so
        // maybeSchedule runs the job before it returns; the job records the width of the input it
        // was given.
        JobScheduler scheduler = new JobScheduler(Runnable::run, (input, status) -> sizes.add(input.getWidth()), 0);
        // A null input without IS_LAST is not worth running, so it is refused.
        assertFalse(scheduler.updateInput(null, Consumer.NO_FLAGS));
        assertTrue(scheduler.updateInput(webp(10, 10), Consumer.IS_LAST));
        // The second input replaces the first as pending, so the single run below sees width 20,
        // never 10.
        assertTrue(scheduler.updateInput(webp(20, 10), Consumer.IS_LAST));
        assertTrue(scheduler.maybeSchedule());
        assertEquals(1, sizes.size());
        assertEquals(20, (int) sizes.get(0));
        // After the run the pending input is cleared and the scheduler is idle again.
        assertNull(scheduler.pendingInput);
        assertEquals(JobScheduler.JobState.IDLE, scheduler.jobState);
    }

    @Test
    public void referenceCacheHandsOutCopiesAndRemovesOnlyTheSameBuffer() {
        ReferenceCache cache = ReferenceCache.create();
        CacheKey key = new SimpleCacheKey("k");
        EncodedImage image = webp(10, 10);
        // The cache holds its own reference, so closing image afterwards does not lose the cached
        // bytes.
        cache.put(key, image);
        image.close();
        EncodedImage hit = cache.get(key);
        assertNotNull(hit);
        // get returns a new EncodedImage over the same 30 bytes rather than the stored object.
        assertNotSame(image, hit);
        assertEquals(30, hit.getSize());
        // hit matches because it shares the cached buffer; below, a fresh image with identical
        // bytes but its own buffer does not match, and nothing is removed.
        assertTrue(cache.removeIfSameValue(key, hit));
        assertNull(cache.get(key));
        cache.put(key, hit);
        assertFalse(cache.removeIfSameValue(key, webp(10, 10)));
    }

    @Test
    public void headerParsingProducerParsesImagesThatHaveNoSizeYet() {
        Recorder<EncodedImage> recorder = new Recorder<EncodedImage>();
        new HeaderParsingProducer((consumer, ctx) -> consumer.onNewResult(webp(40, 30), Consumer.IS_LAST))
                .produceResults(recorder, context(ImageRequest.fromUri("file:///a.webp")));
        EncodedImage parsed = recorder.results.get(0);
        // The fields are read directly, because getWidth and getHeight in the first test return
        // sizes with no explicit parse step; only the fields show that the producer itself filled
        // them in.
        assertEquals(40, parsed.width);
        assertEquals(30, parsed.height);
    }

    @Test
    public void diskCacheProducerWritesFinalResultsUnderTheEncodedKey() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "disk");
        // A real file cache under the app's cache directory, so the test can read back what the
        // producer wrote.
        FileCache fileCache = new DiskStorageCacheFactory(new DynamicDefaultDiskStorageFactory()).get(
                DiskCacheConfig.newBuilder(RuntimeEnvironment.getApplication()).setBaseDirectoryPath(dir).build());
        CacheKeyFactory keys = DefaultCacheKeyFactory.getInstance();
        BufferedDiskCache cache = new BufferedDiskCache(fileCache);
        Recorder<EncodedImage> recorder = new Recorder<EncodedImage>();
        // The same BufferedDiskCache fills both cache arguments, so whichever one the producer
        // writes to ends up in fileCache.
        DiskCacheProducer producer = new DiskCacheProducer(cache, cache, keys,
                (consumer, ctx) -> consumer.onNewResult(webp(40, 30), Consumer.IS_LAST));
        ImageRequest remote = ImageRequest.fromUri("http://host/b.webp");
        producer.produceResults(recorder, context(remote));
        // The http request's 30-byte header is stored under the encoded cache key the factory
        // derives from that request.
        assertEquals(30, fileCache.getResource(keys.getEncodedCacheKey(remote, null)).read().length);
        // Local files are not disk-cached, but the result still goes downstream.
        ImageRequest local = ImageRequest.fromUri("file:///b.webp");
        Recorder<EncodedImage> localRecorder = new Recorder<EncodedImage>();
        producer.produceResults(localRecorder, context(local));
        assertNull(fileCache.getResource(keys.getEncodedCacheKey(local, null)));
        // Each request still delivers its one result downstream, cached or not.
        assertEquals(1, recorder.results.size());
        assertEquals(1, localRecorder.results.size());
    }

    @Test
    public void pipelineControllerHandsTheProducersResultToTheDataSource() {
        CloseableImage image = closeableImage();
        ImagePipelineController pipeline = new ImagePipelineController(
                request -> (consumer, ctx) -> {
                    CloseableReference<CloseableImage> ref = CloseableReference.of(image);
                    consumer.onNewResult(ref, Consumer.IS_LAST);
                    // The producer closes its own reference right after delivering it; the image
                    // is checked for closing only after the test also closes the result and the
                    // data source.
                    ref.close();
                },
                new HashSet<RequestListener>(), new HashSet<RequestListener2>(), null, null, null, null, null,
                null, null, null, null, null, null);
        DataSource<CloseableReference<CloseableImage>> source = pipeline.fetchDataSource(
                ImageRequest.fromUri("file:///c.webp"), null, ImageRequest.RequestLevel.FULL_FETCH, null, null);
        // The producer runs synchronously, so the data source is already finished when
        // fetchDataSource returns.
        assertTrue(source.isFinished());
        CloseableReference<CloseableImage> result = source.getResult();
        assertTrue(result.get() == image);
        result.close();
        source.close();
        // Closing the result and the source releases the last reference, which runs the image's
        // close.
        assertTrue(image.isClosed());
    }

    /** A memory cache over a map that keeps its own reference to each value. */
    private static final class MapCache implements MemoryCache<CacheKey, CloseableImage> {
        /**
         * The map owns one reference per key: cache stores one clone and returns another to the
         * caller, and get hands out a fresh clone, or null on a miss, so callers can close what
         * they get without emptying the map. The predicate, size and trim methods return fixed
         * values.
         */
        final Map<CacheKey, CloseableReference<CloseableImage>> map = new HashMap<>();

        @Override
        public CloseableReference<CloseableImage> cache(CacheKey key, CloseableReference<CloseableImage> value) {
            map.put(key, value.clone());
            return value.clone();
        }

        @Override
        public CloseableReference<CloseableImage> get(CacheKey key) {
            return CloseableReference.cloneOrNull(map.get(key));
        }

        @Override
        public void probe(CacheKey key) {
        }

        @Override
        public int removeAll(Predicate<CacheKey> predicate) {
            return 0;
        }

        @Override
        public boolean contains(Predicate<CacheKey> predicate) {
            return false;
        }

        @Override
        public boolean contains(CacheKey key) {
            return map.containsKey(key);
        }

        @Override
        public int getCount() {
            return map.size();
        }

        @Override
        public int getSizeInBytes() {
            return 0;
        }

        @Override
        public void trim(MemoryTrimType trimType) {
        }

        @Override
        public String getDebugData() {
            return "";
        }
    }

    @Test
    public void postprocessedCacheCachesAMissAndServesTheNextRequestFromIt() {
        // The postprocessor only supplies the cache key "blur"; the assertions below expect the
        // very same image object back both times.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file:///d.webp"))
                .setPostprocessor(new BasePostprocessor() {
                    @Override
                    public CacheKey getPostprocessorCacheKey() {
                        return new SimpleCacheKey("blur");
                    }
                }).build();
        CloseableImage image = closeableImage();
        // A one-element array lets the lambda count input runs, since a lambda cannot assign a
        // local variable.
        int[] inputRuns = {0};
        MapCache cache = new MapCache();
        PostprocessedBitmapMemoryCacheProducer producer = new PostprocessedBitmapMemoryCacheProducer(cache,
                DefaultCacheKeyFactory.getInstance(), (consumer, ctx) -> {
                    inputRuns[0]++;
                    CloseableReference<CloseableImage> ref = CloseableReference.of(image);
                    consumer.onNewResult(ref, Consumer.IS_LAST);
                    ref.close();
                });
        List<CloseableImage> seen = new ArrayList<>();
        // Two identical requests: the first misses, runs the input producer once and stores its
        // result; the second is answered from the cache without running the input.
        for (int i = 0; i < 2; i++) {
            producer.produceResults(new Recorder<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(CloseableReference<CloseableImage> newResult, int status) {
                    // The image is read while the reference is valid inside the callback; the
                    // reference itself is not kept.
                    seen.add(newResult.get());
                }
            }, context(request));
        }
        assertEquals(1, inputRuns[0]);
        assertEquals(1, cache.getCount());
        // Both requests delivered the same image, one from the input and one from the cache.
        assertEquals(Arrays.asList(image, image), seen);
    }
}

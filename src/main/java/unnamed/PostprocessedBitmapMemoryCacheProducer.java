/*
 * A Fresco producer that keeps post-processed bitmaps in a memory cache, keyed by the request's
 * postprocessed cache key. Requests with no postprocessor, or whose postprocessor has no cache
 * key, go straight to the input producer. On a cache hit, the cached image is sent as the final
 * result and the input producer is never called. On a miss, the input producer runs with a
 * MemoryCacheConsumer that stores results in the cache and passes the cached copy downstream. In
 * both cases, producer listener events mark start and finish.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.request.RepeatedPostprocessor;

public class PostprocessedBitmapMemoryCacheProducer implements Producer<CloseableReference<CloseableImage>> {
  private static final String PRODUCER_NAME = "PostprocessedBitmapMemoryCacheProducer";

  public final CacheKeyFactory cacheKeyFactory;
  public final MemoryCache<CacheKey, CloseableImage> memoryCache;
  public final Producer<CloseableReference<CloseableImage>> inputProducer;

  public static class MemoryCacheConsumer
      extends DelegatingConsumer<
          CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> {
    public final CacheKey cacheKey;
    /**
     * True only for a RepeatedPostprocessor. Its intermediate results are cached and forwarded as
     * well; for any other postprocessor, only final results go on.
     */
    public final boolean isCacheable;
    public final MemoryCache<CacheKey, CloseableImage> memoryCache;
    /**
     * Copies the request's memory-cache flag. When it is false, results are forwarded without
     * being cached.
     */
    public final boolean cacheEnabled;

    public MemoryCacheConsumer(
        Consumer<CloseableReference<CloseableImage>> consumer,
        CacheKey cacheKey,
        boolean isCacheable,
        MemoryCache<CacheKey, CloseableImage> memoryCache,
        boolean cacheEnabled) {
      super(consumer);
      this.cacheKey = cacheKey;
      this.isCacheable = isCacheable;
      this.memoryCache = memoryCache;
      this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onNewResultImpl(CloseableReference<CloseableImage> newResult, int status) {
      // A null intermediate result is dropped. A null final result is passed on so the consumer
      // still finishes.
      if (newResult == null) {
        if (BaseConsumer.isLast(status)) {
          getConsumer().onNewResult(null, status);
        }
        return;
      }

      if (BaseConsumer.isNotLast(status) && !isCacheable) {
        return;
      }

      // When caching is on and cache returns a reference, that reference is sent in place of
      // newResult. Otherwise newResult itself is sent.
      CloseableReference<CloseableImage> cachedResult = null;
      if (cacheEnabled) {
        cachedResult = memoryCache.cache(cacheKey, newResult);
      }

      try {
        getConsumer().onProgressUpdate(1.0F);
        getConsumer().onNewResult((cachedResult != null ? cachedResult : newResult), status);
      } finally {
        // The reference from cache belongs to this method and is closed once the consumer has
        // received it. newResult is not closed here.
        CloseableReference.closeSafely(cachedResult);
      }
    }
  }

  public PostprocessedBitmapMemoryCacheProducer(
      MemoryCache<CacheKey, CloseableImage> memoryCache,
      CacheKeyFactory cacheKeyFactory,
      Producer<CloseableReference<CloseableImage>> inputProducer) {
    this.memoryCache = memoryCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.inputProducer = inputProducer;
  }

  @Override
  public void produceResults(
      Consumer<CloseableReference<CloseableImage>> consumer, ProducerContext context) {
    ProducerListener2 listener = context.getProducerListener();
    ImageRequest imageRequest = context.getImageRequest();
    final Object callerContext = context.getCallerContext();
    Postprocessor postprocessor = imageRequest.getPostprocessor();
    // These requests bypass this cache, and no listener events are raised for this producer.
    if (postprocessor == null || postprocessor.getPostprocessorCacheKey() == null) {
      inputProducer.produceResults(consumer, context);
      return;
    }

    listener.onProducerStart(context, getProducerName());
    CacheKey cacheKey = cacheKeyFactory.getPostprocessedBitmapCacheKey(imageRequest, callerContext);
    CloseableReference<CloseableImage> cachedReference = memoryCache.get(cacheKey);

    if (cachedReference != null) {
      listener.onProducerFinishWithSuccess(
          context,
          getProducerName(),
          listener.requiresExtraMap(context, getProducerName())
              ? ImmutableMap.of("cached_value_found", "true")
              : null);
      // A hit ends the chain here, reported as reaching the ultimate producer.
      listener.onUltimateProducerReached(context, PRODUCER_NAME, true);
      consumer.onProgressUpdate(1.0F);
      // Status 1 marks the cached image as the final result.
      consumer.onNewResult(cachedReference, 1);
      // The reference obtained from get is released once the consumer has received it.
      cachedReference.close();
    } else {
      // For example, a plain Postprocessor that has a cache key is cached only on its final
      // result, while every result of a RepeatedPostprocessor is cached.
      boolean isCacheable = postprocessor instanceof RepeatedPostprocessor;
      boolean cacheEnabled = context.getImageRequest().isMemoryCacheEnabled();
      Consumer<CloseableReference<CloseableImage>> cacheConsumer =
          new MemoryCacheConsumer(consumer, cacheKey, isCacheable, memoryCache, cacheEnabled);
      // Finish is reported before the input producer starts, with cached_value_found set to
      // "false" when the listener asks for an extra map.
      listener.onProducerFinishWithSuccess(
          context,
          getProducerName(),
          listener.requiresExtraMap(context, getProducerName())
              ? ImmutableMap.of("cached_value_found", "false")
              : null);
      inputProducer.produceResults(cacheConsumer, context);
    }
  }

  public String getProducerName() {
    return PRODUCER_NAME;
  }
}

package unnamed;

/**
 * Memory cache for postprocessed images. A hit is served straight from the cache. On a miss,
 * results from the input producer are cached on their way downstream.
 */
public class PostprocessedBitmapMemoryCacheProducer implements PipelineProducer<ImageReference<ReleasableImage>> {
  private static final String PRODUCER_NAME = "PostprocessedBitmapMemoryCacheProducer";

  public final CacheKeyProvider cacheKeyFactory;
  public final ImageMemoryCache<ImageCacheKey, ReleasableImage> memoryCache;
  public final PipelineProducer<ImageReference<ReleasableImage>> inputProducer;

  public static class MemoryCacheConsumer
      extends ForwardingConsumer<
          ImageReference<ReleasableImage>, ImageReference<ReleasableImage>> {
    public final ImageCacheKey cacheKey;
    public final boolean isCacheable;
    public final ImageMemoryCache<ImageCacheKey, ReleasableImage> memoryCache;
    public final boolean cacheEnabled;

    public MemoryCacheConsumer(
        ResultConsumer<ImageReference<ReleasableImage>> consumer,
        ImageCacheKey cacheKey,
        boolean isCacheable,
        ImageMemoryCache<ImageCacheKey, ReleasableImage> memoryCache,
        boolean cacheEnabled) {
      super(consumer);
      this.cacheKey = cacheKey;
      this.isCacheable = isCacheable;
      this.memoryCache = memoryCache;
      this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onNewResult(ImageReference<ReleasableImage> newResult, int status) {
      // A null result is forwarded only when it is final. Intermediate nulls are dropped.
      if (newResult == null) {
        if (ConsumerStatus.isLast(status)) {
          getConsumer().deliverResult(null, status);
        }
        return;
      }

      // Intermediate results pass on only when the postprocessor is an ImageRequestPostprocessor.
      // Final results always pass on.
      if (ConsumerStatus.isNotLast(status) && !isCacheable) {
        return;
      }

      ImageReference<ReleasableImage> cachedResult = null;
      if (cacheEnabled) {
        // When the cache returns a reference, that reference is delivered instead of newResult.
        // newResult is not closed here.
        cachedResult = memoryCache.cache(cacheKey, newResult);
      }

      try {
        getConsumer().reportProgress(1.0F);
        getConsumer().deliverResult((cachedResult != null ? cachedResult : newResult), status);
      } finally {
        // The cache's reference is closed after delivery, even if delivery throws.
        ImageReference.closeSafely(cachedResult);
      }
    }
  }

  public PostprocessedBitmapMemoryCacheProducer(
      ImageMemoryCache<ImageCacheKey, ReleasableImage> memoryCache,
      CacheKeyProvider cacheKeyFactory,
      PipelineProducer<ImageReference<ReleasableImage>> inputProducer) {
    this.memoryCache = memoryCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.inputProducer = inputProducer;
  }

  @Override
  public void produce(
      ResultConsumer<ImageReference<ReleasableImage>> consumer, PipelineContext context) {
    PipelineListener listener = context.getListener();
    PipelineRequest imageRequest = context.getRequest();
    final Object callerContext = context.getCallerContext();
    ImagePostprocessor postprocessor = imageRequest.getPostprocessor();
    // Without a postprocessor cache key, the request skips this cache entirely and fires no
    // listener events.
    if (postprocessor == null || postprocessor.getCacheKey() == null) {
      PipelineProducer nextProducer = inputProducer;
      nextProducer.produce(consumer, context);
      return;
    }

    listener.onStart(context, getProducerName());
    ImageCacheKey cacheKey = cacheKeyFactory.getPostprocessedCacheKey(imageRequest, callerContext);
    ImageReference<ReleasableImage> cachedReference = memoryCache.get(cacheKey);

    if (cachedReference != null) {
      listener.onSuccess(
          context,
          getProducerName(),
          listener.needsExtras(context, getProducerName())
              ? SingletonMaps.of("cached_value_found", "true")
              : null);
      listener.onProducerReached(context, PRODUCER_NAME, true);
      consumer.reportProgress(1.0F);
      // A cache hit is delivered with status 1 and no upstream request. The local reference is
      // closed after delivery.
      consumer.deliverResult(cachedReference, 1);
      cachedReference.close();
    } else {
      // Writing to the cache also depends on the request having memory caching enabled.
      boolean isCacheable = postprocessor instanceof ImageRequestPostprocessor;
      boolean cacheEnabled = context.getRequest().isMemoryCacheEnabled();
      ResultConsumer<ImageReference<ReleasableImage>> cacheConsumer =
          new MemoryCacheConsumer(consumer, cacheKey, isCacheable, memoryCache, cacheEnabled);
      listener.onSuccess(
          context,
          getProducerName(),
          listener.needsExtras(context, getProducerName())
              ? SingletonMaps.of("cached_value_found", "false")
              : null);
      inputProducer.produce(cacheConsumer, context);
    }
  }

  public String getProducerName() {
    return PRODUCER_NAME;
  }
}

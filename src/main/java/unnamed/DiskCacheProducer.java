/*
 * Sits in an image pipeline between a caller's Consumer and the next Producer. produceResults
 * either answers at once, when the request may not go past the disk-cache level, or hands the
 * request on to the next producer. When the request allows disk caching, the caller's consumer is
 * first wrapped in DiskCacheWriteConsumer. That wrapper stores each final encoded result under a
 * key from the CacheKeyFactory in the small or the default BufferedDiskCache, and then passes it
 * on unchanged.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Producer that writes encoded results to the disk cache when the request enables disk caching.
 */
public class DiskCacheProducer implements Producer<EncodedImage> {

  public final BufferedDiskCache defaultCache;
  public final BufferedDiskCache smallImageCache;
  public final CacheKeyFactory cacheKeyFactory;
  /**
   * This is the next producer in the chain, despite its name. Its results flow back through the
   * consumer passed to it.
   */
  public final Producer<EncodedImage> consumer;

  public DiskCacheProducer(
      BufferedDiskCache defaultCache,
      BufferedDiskCache smallImageCache,
      CacheKeyFactory cacheKeyFactory,
      Producer<EncodedImage> consumer) {
    this.defaultCache = defaultCache;
    this.smallImageCache = smallImageCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.consumer = consumer;
  }

  @Override
  public void produceResults(
      Consumer<EncodedImage> consumer,
      ProducerContext producerContext) {
    maybeWrite(consumer, producerContext);
  }

  public final void maybeWrite(
      Consumer<EncodedImage> consumer,
      ProducerContext producerContext) {
    // If the lowest allowed level is disk cache or stricter, the network is not allowed, so the
    // consumer gets a null result with status 1 and the chain stops here.
    if(producerContext.getLowestPermittedRequestLevel().getValue() >= ImageRequest.RequestLevel.DISK_CACHE.getValue()) {
      consumer.onNewResult(null, 1);
    } else {
      Consumer<EncodedImage> inner;
      if(producerContext.getImageRequest().isDiskCacheEnabled()) {
        inner = new DiskCacheWriteConsumer(consumer, producerContext, this.defaultCache, this.smallImageCache, this.cacheKeyFactory);
      } else {
        inner = consumer;
      }

      // The same producerContext goes down the chain, so DiskCacheWriteConsumer later reads the
      // same request for its cache choice and key.
      this.consumer.produceResults(inner, producerContext);
    }

  }

  public static class DiskCacheWriteConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {
    public final ProducerContext producerContext;
    public final BufferedDiskCache defaultCache;
    public final BufferedDiskCache smallImageCache;
    public final CacheKeyFactory cacheKeyFactory;

    public DiskCacheWriteConsumer(Consumer<EncodedImage> consumer, ProducerContext producerContext, BufferedDiskCache defaultCache, BufferedDiskCache smallImageCache, CacheKeyFactory cacheKeyFactory) {
      super(consumer);
      this.producerContext = producerContext;
      this.defaultCache = defaultCache;
      this.smallImageCache = smallImageCache;
      this.cacheKeyFactory = cacheKeyFactory;
    }

    @Override
    public void onNewResultImpl(EncodedImage newResult, int status) {
      this.producerContext.getProducerListener().onProducerStart(this.producerContext, "DiskCacheWriteProducer");
      // Intermediate results, null results, results with any flag bit in 10 (bits 2 and 8), and
      // results of unknown format are passed on without being cached. The listener still sees a
      // start and a success.
      if(BaseConsumer.isNotLast(status)||newResult == null || BaseConsumer.statusHasAnyFlag(status, 10) || newResult.getImageFormat() == ImageFormat.UNKNOWN) {
        this.producerContext.getProducerListener().onProducerFinishWithSuccess(this.producerContext, "DiskCacheWriteProducer", null);
        this.getConsumer().onNewResult(newResult, status);
      } else {
        ImageRequest imageRequest = this.producerContext.getImageRequest();
        CacheKey cacheKey = this.cacheKeyFactory.getEncodedCacheKey(imageRequest, this.producerContext.getCallerContext());
        // Requests marked SMALL go to smallImageCache and all others go to defaultCache. The key
        // is the same in both cases, so a reader must look in the cache that matches the cache
        // choice.
        if(imageRequest.getCacheChoice() == ImageRequest.CacheChoice.SMALL) {
          this.smallImageCache.put(cacheKey, newResult);
        } else {
          this.defaultCache.put(cacheKey, newResult);
        }

        this.producerContext.getProducerListener().onProducerFinishWithSuccess(this.producerContext, "DiskCacheWriteProducer", null);
        this.getConsumer().onNewResult(newResult, status);
      }

    }
  }
}

/*
 * Turns Fresco image requests into data sources: fetchDataSource asks the producer factory for a
 * producer sequence, and submitFetchRequest wraps it with a producer context and combined
 * listeners through CloseableProducerToDataSourceAdapter. Failures while building the sequence,
 * context or adapter come back as an immediately failed data source rather than as exceptions.
 * Request IDs come from one atomic counter, so concurrent callers each get a distinct ID.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfigInterface;
import com.facebook.imagepipeline.listener.ForwardingRequestListener;
import com.facebook.imagepipeline.listener.ForwardingRequestListener2;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.facebook.imagepipeline.producers.InternalRequestListener;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.systrace.FrescoSystrace;

import com.facebook.callercontext.CallerContextVerifier;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;

import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class ImagePipelineController {
  static {
    new CancellationException("Prefetching is not enabled");
  }

  public final ProducerSequenceFactory producerFactory;
  /**
   * Forwards to every listener from the constructor's set; getRequestListener puts it first in
   * each combined listener.
   */
  public final RequestListener requestListener;
  public final RequestListener2 requestListenerSet;
  public final Supplier<Boolean> prefetchEnabled;
  public final MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache;
  public final CacheKeyFactory cacheKeyFactory;
  public final ImagePipelineConfigInterface threadHandoffSettings;
  /**
   * Counts up from zero; nextRequestId turns each value into a request's ID string.
   */
  public AtomicLong requestIdCounter = new AtomicLong();

  public final Supplier<Boolean> lazyDiskCacheEnabled;
  public final Supplier<Boolean> lazyPrefetchEnabled;

  @Nullable public final CallerContextVerifier callerContextVerifier;

  public ImagePipelineController(
      ProducerSequenceFactory producerFactory,
      Set<RequestListener> requestListeners,
      Set<RequestListener2> requestListenerSets,
      Supplier<Boolean> isPrefetchEnabledSupplier,
      MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
      MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
      DiskStorageCache mainDiskStorageCache,
      DiskStorageCache smallImageDiskStorageCache,
      CacheKeyFactory cacheKeyFactory,
      ExecutorSupplier executorSupplier,
      Supplier<Boolean> lazyDataSource,
      Supplier<Boolean> lazyDiskCacheEnabled,
      @Nullable CallerContextVerifier callerContextVerifier,
      ImagePipelineConfigInterface threadHandoffSettings) {
    this.producerFactory = producerFactory;
    this.requestListener = new ForwardingRequestListener(requestListeners);
    this.requestListenerSet = new ForwardingRequestListener2(requestListenerSets);
    this.prefetchEnabled = isPrefetchEnabledSupplier;
    this.bitmapMemoryCache = bitmapMemoryCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.lazyPrefetchEnabled = lazyDataSource;
    this.lazyDiskCacheEnabled = lazyDiskCacheEnabled;
    this.callerContextVerifier = callerContextVerifier;
    this.threadHandoffSettings = threadHandoffSettings;
  }

  /** Submits a request and returns a data source for its result. */
  public DataSource<CloseableReference<CloseableImage>> fetchDataSource(
      ImageRequest imageRequest,
      Object callerContext,
      ImageRequest.RequestLevel lowestPermittedRequestLevel,
      @Nullable RequestListener perRequestListener,
      @Nullable String uiComponentId) {
    // Lookup and submission share the try, so a failing producer lookup also becomes a failed data
    // source.
    try {
      Producer<CloseableReference<CloseableImage>> producerSequence =
          producerFactory.getProducerSequence(imageRequest);
      return submitFetchRequest(
          producerSequence,
          imageRequest,
          lowestPermittedRequestLevel,
          callerContext,
          perRequestListener,
          uiComponentId);
    } catch (Exception exception) {
      return DataSources.immediateFailedDataSource(exception);
    }
  }

  public String nextRequestId() {
    // getAndIncrement returns the old value atomically, so the first call gives "0", the next "1",
    // and no two calls share an ID.
    return String.valueOf(requestIdCounter.getAndIncrement());
  }

  /** Returns the memory cache */
  public MemoryCache<CacheKey, CloseableImage> getBitmapMemoryCache() {
    return bitmapMemoryCache;
  }

  /** Returns the cache key factory. */
  public CacheKeyFactory getCacheKeyFactory() {
    return cacheKeyFactory;
  }

  /** Returns the request listener */
  public RequestListener getRequestListener(
      ImageRequest imageRequest, @Nullable RequestListener perRequestListener) {
    // Chooses by which optional listeners exist: with neither, the shared forwarding listener is
    // returned as is; otherwise a new forwarding listener combines the shared one with the
    // per-request listener and then the request's own, leaving out any that is null.
    if (perRequestListener == null) {
      if (imageRequest.getRequestListener() == null) {
        return requestListener;
      }
      return new ForwardingRequestListener(requestListener, imageRequest.getRequestListener());
    }

    if (imageRequest.getRequestListener() == null) {
      return new ForwardingRequestListener(requestListener, perRequestListener);
    }
    return new ForwardingRequestListener(requestListener, perRequestListener, imageRequest.getRequestListener());
  }

  /**
   * Handles the creation of a {@link DataSource} based on the provided
   * producer, {@link ImageRequest} and request listener.
   */
  public final <T> DataSource<CloseableReference<T>> submitFetchRequest(
      Producer<CloseableReference<T>> producerSequence,
      ImageRequest imageRequest,
      ImageRequest.RequestLevel lowestPermittedRequestLevel,
      Object callerContext,
      @Nullable RequestListener perRequestListener,
      @Nullable String uiComponentId) {

    // Begins a trace section that the finally block ends when tracing is on.
    if (FrescoSystrace.isTracing()) {
      FrescoSystrace.beginSection("");
    }
    // Combines the chosen request listener with the RequestListener2 set so producers report to
    // both.
    InternalRequestListener settableProducerContext =
        new InternalRequestListener(
            getRequestListener(imageRequest, perRequestListener),
            requestListenerSet);
    CallerContextVerifier callerContextVerifier = this.callerContextVerifier;
    // Verification runs before the try, so an exception from the verifier reaches the caller
    // instead of becoming a failed data source.
    if (callerContextVerifier != null) {
      callerContextVerifier.verifyCallerContext(callerContext, false);
    }
    try {
      // getMax keeps the more restrictive of the request's level and the caller's, so the caller
      // can narrow how far the pipeline may go but never widen it.
      final ImageRequest.RequestLevel finalLowestPermittedRequestLevel =
          ImageRequest.RequestLevel.getMax(
              imageRequest.getLowestPermittedRequestLevel(), lowestPermittedRequestLevel);
      // The progressive flag is true when the request enables it or the source is not a network
      // URI; for example, a local file URI is progressive even with the request's flag off.
      return CloseableProducerToDataSourceAdapter.create(
          producerSequence,
          new SettableProducerContext(
              imageRequest,
              nextRequestId(),
              uiComponentId,
                  settableProducerContext,
              callerContext,
              finalLowestPermittedRequestLevel,
              false,
              imageRequest.getProgressiveRenderingEnabled() || !UriUtil.isNetworkUri(imageRequest.getSourceUri()),
              imageRequest.getPriority(),
              threadHandoffSettings),
          settableProducerContext);
    } catch (Exception exception) {
      // Errors while building the context or the adapter are returned as an already failed data
      // source.
      return DataSources.immediateFailedDataSource(exception);
    } finally {
      if (FrescoSystrace.isTracing()) {
        FrescoSystrace.endSection();
      }
    }
  }
}

package unnamed;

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
  public final AppLogger requestListener;
  public final RequestListenerSet requestListenerSet;
  public final Supplier2<Boolean> prefetchEnabled;
  public final MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache;
  public final CacheKeyFactory cacheKeyFactory;
  public final ThreadHandoffSettings threadHandoffSettings;
  public AtomicLong requestIdCounter = new AtomicLong();

  public final Supplier2<Boolean> lazyDiskCacheEnabled;
  public final Supplier2<Boolean> lazyPrefetchEnabled;

  @Nullable public final CallerContextVerifier callerContextVerifier;

  public ImagePipelineController(
      ProducerSequenceFactory producerFactory,
      Set<AppLogger> requestListeners,
      Set<RequestListenerSet> requestListenerSets,
      Supplier2<Boolean> isPrefetchEnabledSupplier,
      MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
      MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
      DiskStorageCache mainDiskStorageCache,
      DiskStorageCache smallImageDiskStorageCache,
      CacheKeyFactory cacheKeyFactory,
      ExecutorSupplier executorSupplier,
      Supplier2<Boolean> lazyDataSource,
      Supplier2<Boolean> lazyDiskCacheEnabled,
      @Nullable CallerContextVerifier callerContextVerifier,
      ThreadHandoffSettings threadHandoffSettings) {
    this.producerFactory = producerFactory;
    this.requestListener = new ForwardingAppLogger(requestListeners);
    this.requestListenerSet = new ForwardingRequestListenerSet(requestListenerSets);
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
      @Nullable AppLogger perRequestListener,
      @Nullable String uiComponentId) {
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
  public AppLogger getRequestListener(
      ImageRequest imageRequest, @Nullable AppLogger perRequestListener) {
    if (perRequestListener == null) {
      if (imageRequest.getRequestListener() == null) {
        return requestListener;
      }
      return new ForwardingAppLogger(requestListener, imageRequest.getRequestListener());
    }

    if (imageRequest.getRequestListener() == null) {
      return new ForwardingAppLogger(requestListener, perRequestListener);
    }
    return new ForwardingAppLogger(requestListener, perRequestListener, imageRequest.getRequestListener());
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
      @Nullable AppLogger perRequestListener,
      @Nullable String uiComponentId) {

    if (Systrace.isTracing()) {
      Systrace.beginSection("");
    }
    InternalRequestListener settableProducerContext =
        new InternalRequestListener(
            getRequestListener(imageRequest, perRequestListener),
            requestListenerSet);
    CallerContextVerifier callerContextVerifier = this.callerContextVerifier;
    if (callerContextVerifier != null) {
      callerContextVerifier.verifyCallerContext(callerContext, false);
    }
    try {
      final ImageRequest.RequestLevel finalLowestPermittedRequestLevel =
          ImageRequest.RequestLevel.getMax(
              imageRequest.getLowestPermittedRequestLevel(), lowestPermittedRequestLevel);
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
              imageRequest.isProgressiveRenderingEnabled() || !UriUtil.isNetworkUri(imageRequest.getSourceUri()),
              imageRequest.getPriority(),
              threadHandoffSettings),
          settableProducerContext);
    } catch (Exception exception) {
      return DataSources.immediateFailedDataSource(exception);
    } finally {
      if (Systrace.isTracing()) {
        Systrace.endSection();
      }
    }
  }
}

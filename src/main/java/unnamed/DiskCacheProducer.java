package unnamed;

/**
 * Producer that writes encoded results to the disk cache when the request enables disk caching.
 */
public class DiskCacheProducer implements nt0<yp0> {

  public final vn0 defaultCache;
  public final vn0 smallImageCache;
  public final wn0 cacheKeyFactory;
  public final nt0<yp0> consumer;

  public DiskCacheProducer(
      vn0 defaultCache,
      vn0 smallImageCache,
      wn0 cacheKeyFactory,
      nt0<yp0> consumer) {
    this.defaultCache = defaultCache;
    this.smallImageCache = smallImageCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.consumer = consumer;
  }

  @Override
  public void b(
      ms0<yp0> consumer,
      ot0 producerContext) {
    maybeWrite(consumer, producerContext);
  }

  public final void maybeWrite(
      ms0<yp0> consumer,
      ot0 producerContext) {
    if(producerContext.l().e() >= eu0.b.DISK_CACHE.e()) {
      consumer.d(null, 1);
    } else {
      ms0 inner;
      if(producerContext.d().s()) {
        inner = new DiskCacheWriteConsumer(consumer, producerContext, this.defaultCache, this.smallImageCache, this.cacheKeyFactory);
      } else {
        inner = consumer;
      }

      this.consumer.b(inner, producerContext);
    }

  }

  public static class DiskCacheWriteConsumer extends ps0<yp0, yp0> {
    public final ot0 producerContext;
    public final vn0 defaultCache;
    public final vn0 smallImageCache;
    public final wn0 cacheKeyFactory;

    public DiskCacheWriteConsumer(ms0<yp0> consumer, ot0 producerContext, vn0 defaultCache, vn0 smallImageCache, wn0 cacheKeyFactory) {
      super(consumer);
      this.producerContext = producerContext;
      this.defaultCache = defaultCache;
      this.smallImageCache = smallImageCache;
      this.cacheKeyFactory = cacheKeyFactory;
    }

    @Override
    public void i(yp0 newResult, int status) {
      this.producerContext.j().e(this.producerContext, "DiskCacheWriteProducer");
      if(ds0.f(status)||newResult == null || ds0.m(status, 10) || newResult.U() == com.facebook.imageformat.c.b) {
        this.producerContext.j().j(this.producerContext, "DiskCacheWriteProducer", null);
        this.p().d(newResult, status);
      } else {
        eu0 imageRequest = this.producerContext.d();
        yh0 cacheKey = this.cacheKeyFactory.d(imageRequest, this.producerContext.a());
        if(imageRequest.b() == eu0.a.SMALL) {
          this.smallImageCache.k(cacheKey, newResult);
        } else {
          this.defaultCache.k(cacheKey, newResult);
        }

        this.producerContext.j().j(this.producerContext, "DiskCacheWriteProducer", null);
        this.p().d(newResult, status);
      }

    }
  }
}

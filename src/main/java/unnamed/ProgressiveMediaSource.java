package unnamed;

import android.net.Uri;

public final class ProgressiveMediaSource extends mp1 implements kq1.b
{
    public final int bufferSize;
    public final kd1.e localConfiguration;
    public final xw1.a dataSourceFactory;
    public final kd1 mediaItem;
    public final gh1 drmManager;
    public final ii1 drmProvider;
    public boolean loopOnStart;
    public final nx1 loadErrorPolicy;
    public tx1 transferListener;
    public boolean timelineNeedsRefresh;
    public long timelineStartMs;
    public boolean playWhenReady;
    
    public ProgressiveMediaSource(final kd1 mediaItem, final xw1.a dataSourceFactory, final ii1 drmProvider, final gh1 drmManager, final nx1 loadErrorPolicy, final int bufferSize) {
        final kd1.e b = mediaItem.b;
        sy1.e(b);
        this.localConfiguration = (kd1.e)b;
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.drmProvider = drmProvider;
        this.drmManager = drmManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.bufferSize = bufferSize;
        this.timelineNeedsRefresh = true;
        this.timelineStartMs = -9223372036854775807L;
    }
    
    @Override
    public dq1 a(final fq1.a periodId, final ow1 allocator, final long startPosition) {
        final xw1 create = this.dataSourceFactory.a();
        final tx1 transferListener = this.transferListener;
        if (transferListener != null) {
            create.d(transferListener);
        }
        return new kq1(this.localConfiguration.a, create, this.drmProvider, this.drmManager, this.q(periodId), this.loadErrorPolicy, this.s(periodId), this, allocator, this.localConfiguration.e, this.bufferSize);
    }
    
    @Override
    public void g(long timelineStartMs, final boolean playWhenReady, final boolean loopOnStart) {
        if (timelineStartMs == -9223372036854775807L) {
            timelineStartMs = this.timelineStartMs;
        }
        if (!this.timelineNeedsRefresh && this.timelineStartMs == timelineStartMs && this.playWhenReady == playWhenReady && this.loopOnStart == loopOnStart) {
            return;
        }
        this.timelineStartMs = timelineStartMs;
        this.playWhenReady = playWhenReady;
        this.loopOnStart = loopOnStart;
        this.timelineNeedsRefresh = false;
        this.refreshSourceInfo();
    }
    
    @Override
    public kd1 h() {
        return this.mediaItem;
    }
    
    @Override
    public void l(final dq1 mediaPeriod) {
        ((kq1)mediaPeriod).c0();
    }
    
    @Override
    public void w(final tx1 transferListener) {
        this.transferListener = transferListener;
        this.drmManager.d();
        this.refreshSourceInfo();
    }
    
    @Override
    public void y() {
        this.drmManager.a();
    }
    
    public final void refreshSourceInfo() {
        ie1 timeline = new rq1(this.timelineStartMs, this.playWhenReady, false, this.loopOnStart, null, this.mediaItem);
        if (this.timelineNeedsRefresh) {
            timeline = new xp1(timeline) {
                @Override
                public ie1.c o(final int n, final ie1.c c, final long n2) {
                    super.o(n, c, n2);
                    c.k = true;
                    return c;
                }
            };
        }
        this.x(timeline);
    }
    
    @Override
    public void j() {
    }
    
    public static final class Factory implements iq1
    {
        public final xw1.a dataSourceFactory;
        public final gq1 extractorsFactory;
        public int bufferSize;
        public ii1 drmProvider;
        public gh1 drmManager;
        public Object tag;
        public nx1 loadErrorPolicy;
        public String customCacheKey;
        
        public Factory(final xw1.a dataSourceFactory) {
            this(dataSourceFactory, new bi1());
        }
        
        public Factory(final xw1.a dataSourceFactory, final ii1 drmProvider) {
            this.dataSourceFactory = dataSourceFactory;
            this.drmProvider = drmProvider;
            this.extractorsFactory = new gq1();
            this.loadErrorPolicy = new hx1();
            this.bufferSize = 1048576;
        }
        
        @Deprecated
        public ProgressiveMediaSource createMediaSource(final Uri uri) {
            final kd1.b b = new kd1.b();
            b.g(uri);
            return this.createMediaSource(b.a());
        }
        
        public ProgressiveMediaSource createMediaSource(kd1 mediaItem) {
            sy1.e(mediaItem.b);
            final boolean notNull = mediaItem.b.h == null && this.tag != null;
            final boolean notNull2 = mediaItem.b.e == null && this.customCacheKey != null;
            if (notNull && notNull2) {
                final kd1.b builder = mediaItem.a();
                builder.f(this.tag);
                builder.b(this.customCacheKey);
                mediaItem = builder.a();
            }
            else if (notNull) {
                final kd1.b builder = mediaItem.a();
                builder.f(this.tag);
                mediaItem = builder.a();
            }
            else if (notNull2) {
                final kd1.b builder = mediaItem.a();
                builder.b(this.customCacheKey);
                mediaItem = builder.a();
            }
            final kd1 item = mediaItem;
            return new ProgressiveMediaSource(item, this.dataSourceFactory, this.drmProvider, (this.drmManager == null) ? this.extractorsFactory.a(item) : this.drmManager, this.loadErrorPolicy, this.bufferSize);
        }
    }
}

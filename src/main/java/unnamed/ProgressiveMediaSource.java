/*
 * ExoPlayer media source for a single progressive stream named by one URI. Factory fills in the
 * tag, cache key and DRM session manager, then builds the source. prepareSourceInternal stores the
 * transfer listener, prepares DRM and publishes a placeholder timeline. createPeriod opens a fresh
 * DataSource for each period and passes it to ProgressiveMediaPeriods with this source as
 * listener, and onSourceInfoRefreshed then republishes the timeline when the reported values
 * change. releaseSourceInternal releases the DRM manager that prepare set up.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriods;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

public final class ProgressiveMediaSource extends BaseMediaSource implements ProgressiveMediaPeriods.Listener
{
    public final int bufferSize;
    public final MediaItem.PlaybackProperties localConfiguration;
    public final DataSource.Factory dataSourceFactory;
    public final MediaItem mediaItem;
    public final DrmSessionManager drmManager;
    /**
     * Holds the ExtractorsFactory passed to each period.
     */
    public final ExtractorsFactory drmProvider;
    public boolean loopOnStart;
    public final LoadErrorHandlingPolicy loadErrorPolicy;
    /**
     * Null until prepareSourceInternal runs, and createPeriod attaches it only when it is set.
     */
    public TransferListener transferListener;
    /**
     * True until the first onSourceInfoRefreshed; while it is set, published timelines are marked
     * as placeholders.
     */
    public boolean timelineNeedsRefresh;
    public long timelineStartMs;
    public boolean playWhenReady;
    
    public ProgressiveMediaSource(final MediaItem mediaItem, final DataSource.Factory dataSourceFactory, final ExtractorsFactory drmProvider, final DrmSessionManager drmManager, final LoadErrorHandlingPolicy loadErrorPolicy, final int bufferSize) {
        final MediaItem.PlaybackProperties b = mediaItem.playbackProperties;
        // A MediaItem without playbackProperties fails here, since the URI and cache key come from
        // them.
        Assertions.checkNotNull(b);
        this.localConfiguration = (MediaItem.PlaybackProperties)b;
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.drmProvider = drmProvider;
        this.drmManager = drmManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.bufferSize = bufferSize;
        this.timelineNeedsRefresh = true;
        // -9223372036854775807 is Long.MIN_VALUE + 1, ExoPlayer's C.TIME_UNSET marker for an
        // unknown time.
        this.timelineStartMs = -9223372036854775807L;
    }
    
    @Override
    public MediaPeriod createPeriod(final MediaSource.MediaPeriodId periodId, final Allocator allocator, final long startPosition) {
        final DataSource create = this.dataSourceFactory.createDataSource();
        final TransferListener transferListener = this.transferListener;
        if (transferListener != null) {
            create.addTransferListener(transferListener);
        }
        // This source is the period's listener, so the period's reports arrive at
        // onSourceInfoRefreshed.
        return ProgressiveMediaPeriods.create(this.localConfiguration.uri, create, this.drmProvider, this.drmManager, this.createDrmEventDispatcher(periodId), this.loadErrorPolicy, this.createEventDispatcher(periodId), this, allocator, this.localConfiguration.customCacheKey, this.bufferSize);
    }
    
    @Override
    public void onSourceInfoRefreshed(long timelineStartMs, final boolean playWhenReady, final boolean loopOnStart) {
        // An unset incoming value keeps the last known one instead of overwriting it.
        if (timelineStartMs == -9223372036854775807L) {
            timelineStartMs = this.timelineStartMs;
        }
        // Skips republishing when nothing changed. For example, with 5000 stored, flags true and
        // false, and no refresh pending, a call of (TIME_UNSET, true, false) resolves to 5000 and
        // returns here.
        if (!this.timelineNeedsRefresh && this.timelineStartMs == timelineStartMs && this.playWhenReady == playWhenReady && this.loopOnStart == loopOnStart) {
            return;
        }
        this.timelineStartMs = timelineStartMs;
        this.playWhenReady = playWhenReady;
        this.loopOnStart = loopOnStart;
        // Clearing the flag before publishing makes this timeline and later ones non-placeholder.
        this.timelineNeedsRefresh = false;
        this.refreshSourceInfo();
    }
    
    @Override
    public MediaItem getMediaItem() {
        return this.mediaItem;
    }
    
    @Override
    public void releasePeriod(final MediaPeriod mediaPeriod) {
        ProgressiveMediaPeriods.release(mediaPeriod);
    }
    
    @Override
    public void prepareSourceInternal(final TransferListener transferListener) {
        this.transferListener = transferListener;
        // DRM prepared here is released again in releaseSourceInternal.
        this.drmManager.prepare();
        this.refreshSourceInfo();
    }
    
    @Override
    public void releaseSourceInternal() {
        this.drmManager.release();
    }
    
    public final void refreshSourceInfo() {
        Timeline timeline = new SinglePeriodTimeline(this.timelineStartMs, this.playWhenReady, false, this.loopOnStart, null, this.mediaItem);
        // Until a period has reported, every window is flagged as a placeholder, so its values
        // count as provisional.
        if (this.timelineNeedsRefresh) {
            timeline = new ForwardingTimeline(timeline) {
                @Override
                public Timeline.Window getWindow(final int n, final Timeline.Window c, final long n2) {
                    super.getWindow(n, c, n2);
                    c.isPlaceholder = true;
                    return c;
                }
            };
        }
        // The one-argument overload is BaseMediaSource's publisher; the no-argument one is this
        // method.
        this.refreshSourceInfo(timeline);
    }
    
    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }
    
    /**
     * Collects shared settings and builds ProgressiveMediaSource instances; unset tag, cache key
     * and DRM manager defer to the item's own values or to the provider.
     */
    public static final class Factory
    {
        public final DataSource.Factory dataSourceFactory;
        public final DefaultDrmSessionManagerProvider extractorsFactory;
        public int bufferSize;
        public ExtractorsFactory drmProvider;
        public DrmSessionManager drmManager;
        public Object tag;
        public LoadErrorHandlingPolicy loadErrorPolicy;
        public String customCacheKey;
        
        public Factory(final DataSource.Factory dataSourceFactory) {
            this(dataSourceFactory, new DefaultExtractorsFactory());
        }
        
        public Factory(final DataSource.Factory dataSourceFactory, final ExtractorsFactory drmProvider) {
            this.dataSourceFactory = dataSourceFactory;
            this.drmProvider = drmProvider;
            this.extractorsFactory = new DefaultDrmSessionManagerProvider();
            this.loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            // 1048576 bytes is 1 MiB (1024 × 1024), the buffer size passed to each period.
            this.bufferSize = 1048576;
        }
        
        @Deprecated
        public ProgressiveMediaSource createMediaSource(final Uri uri) {
            // Wraps the URI in a bare MediaItem so both overloads share the MediaItem logic.
            final MediaItem.Builder b = new MediaItem.Builder();
            b.setUri(uri);
            return this.createMediaSource(b.build());
        }
        
        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            Assertions.checkNotNull(mediaItem.playbackProperties);
            // The factory's tag or cache key is applied only when the item lacks one and the
            // factory has one. For example, an item with no tag but its own cache key gets only
            // the factory's tag.
            final boolean notNull = mediaItem.playbackProperties.tag == null && this.tag != null;
            final boolean notNull2 = mediaItem.playbackProperties.customCacheKey == null && this.customCacheKey != null;
            if (notNull && notNull2) {
                final MediaItem.Builder builder = mediaItem.buildUpon();
                builder.setTag(this.tag);
                builder.setCustomCacheKey(this.customCacheKey);
                mediaItem = builder.build();
            }
            else if (notNull) {
                final MediaItem.Builder builder = mediaItem.buildUpon();
                builder.setTag(this.tag);
                mediaItem = builder.build();
            }
            else if (notNull2) {
                final MediaItem.Builder builder = mediaItem.buildUpon();
                builder.setCustomCacheKey(this.customCacheKey);
                mediaItem = builder.build();
            }
            final MediaItem item = mediaItem;
            // An explicitly set drmManager wins; otherwise the provider supplies one for this
            // item.
            return new ProgressiveMediaSource(item, this.dataSourceFactory, this.drmProvider, (this.drmManager == null) ? this.extractorsFactory.get(item) : this.drmManager, this.loadErrorPolicy, this.bufferSize);
        }
    }
}

/*
 * Adapts a ProgressiveMediaSource to ExoPlayer's CompositeMediaSource API. The constructor builds
 * a MediaItem from the URI, cache key and tag, and creates the delegate with ExoPlayer's dummy DRM
 * session manager. Period creation, period release and getMediaItem are forwarded to the delegate.
 * Preparation registers the delegate as the only child, and every timeline it reports is
 * republished as this source's own. MediaSourceFactory holds the construction defaults and builds
 * instances from a URI or a MediaItem.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public final class MediaSourceWrapper extends CompositeMediaSource<Void> {
    public final ProgressiveMediaSource delegate;

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId periodId, Allocator allocator, long startPositionUs) {
        return this.delegate.createPeriod(periodId, allocator, startPositionUs);
    }

    @Override
    public MediaItem getMediaItem() {
        return this.delegate.getMediaItem();
    }

    @Override
    public void releasePeriod(MediaPeriod period) {
        this.delegate.releasePeriod(period);
    }

    /**
     * The parent is prepared first. The delegate is then registered under the null child id, after
     * which its timeline updates arrive in onChildSourceInfoRefreshed.
     */
    @Override
    public void prepareSourceInternal(TransferListener transferRequest) {
        super.prepareSourceInternal(transferRequest);
        prepareChildSource(null, this.delegate);
    }

    /**
     * The child's timeline is passed on unchanged, so this source exposes exactly the delegate's
     * timeline.
     */
    @Override
    public void onChildSourceInfoRefreshed(Void v, MediaSource source, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    public MediaSourceWrapper(Uri uri, DataSource.Factory factory, LoadErrorHandlingPolicy policy,
                              ExtractorsFactory props, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(uri);
        builder.setCustomCacheKey(customCacheKey);
        builder.setTag(tag);
        MediaItem mediaEntry = builder.build();
        DrmSessionManager drmInstance = DrmSessionManager.getDummyDrmSessionManager();
        this.delegate = new ProgressiveMediaSource(mediaEntry, factory, props, drmInstance, policy, continueLoadingCheckIntervalBytes);
    }

    @Deprecated
    public static final class MediaSourceFactory {
        public final DataSource.Factory dataSourceFactory;
        public String customCacheKey;
        public int continueLoadingCheckIntervalBytes;
        public ExtractorsFactory extractorsFactory;
        public LoadErrorHandlingPolicy loadErrorPolicy;
        public Object tag;

        /**
         * Defaults are DefaultLoadErrorHandlingPolicy, DefaultExtractorsFactory and a
         * continue-loading check interval of 1,048,576 bytes (1 MiB). customCacheKey and tag start
         * as null.
         */
        public MediaSourceFactory(DataSource.Factory factory) {
            this.dataSourceFactory = factory;
            this.loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            this.extractorsFactory = new DefaultExtractorsFactory();
            this.continueLoadingCheckIntervalBytes = 1048576;
        }

        @Deprecated
        public MediaSourceWrapper createMediaSourceFromUri(Uri uri) {
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            return createMediaSource(builder.build());
        }

        /**
         * Requires playbackProperties and fails in Assertions.checkNotNull without it. The URI
         * comes from the item. The tag also comes from the item, and the item's tag wins over the
         * factory's: an item tagged "a" with factory tag "b" yields "a", and an untagged item
         * yields "b". The cache key is always the factory's customCacheKey.
         */
        public MediaSourceWrapper createMediaSource(MediaItem mediaEntry) {
            Assertions.checkNotNull(mediaEntry.playbackProperties);
            MediaItem.PlaybackProperties properties = mediaEntry.playbackProperties;
            return new MediaSourceWrapper(properties.uri, this.dataSourceFactory, this.loadErrorPolicy,
                    this.extractorsFactory, this.customCacheKey, this.continueLoadingCheckIntervalBytes,
                    properties.tag != null ? properties.tag : this.tag);
        }
    }
}

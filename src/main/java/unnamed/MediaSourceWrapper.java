package unnamed;

import android.net.Uri;

@Deprecated
public final class MediaSourceWrapper extends CompositeSource<Void> {
    public final ProgressiveMediaSource delegate;

    @Override
    public MediaPeriod createPeriod(PlayableSource.PeriodId periodId, BufferAllocator allocator, long startPositionUs) {
        return this.delegate.createPeriod(periodId, allocator, startPositionUs);
    }

    @Override
    public MediaEntry getMediaItem() {
        return this.delegate.getMediaItem();
    }

    @Override
    public void releasePeriod(MediaPeriod period) {
        this.delegate.releasePeriod(period);
    }

    @Override
    public void prepareSourceInternal(TransferRequest transferRequest) {
        super.prepareSourceInternal(transferRequest);
        prepareChildSource(null, this.delegate);
    }

    @Override
    public void onChildSourceInfoRefreshed(Void v, PlayableSource source, MediaTimeline timeline) {
        refreshSourceInfo(timeline);
    }

    public MediaSourceWrapper(Uri uri, DataSource2.ServiceCallback factory, LoadErrorPolicy policy,
                              ExtractorSettings props, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        MediaEntry.Builder builder = new MediaEntry.Builder();
        builder.setUri(uri);
        builder.setCustomCacheKey(customCacheKey);
        builder.setTag(tag);
        MediaEntry mediaEntry = builder.build();
        DrmManager drmInstance = DrmManagers.getDefault();
        this.delegate = new ProgressiveMediaSource(mediaEntry, factory, policy, drmInstance, props, continueLoadingCheckIntervalBytes);
    }

    @Deprecated
    public static final class MediaSourceFactory implements SourceFactory {
        public final DataSource2.ServiceCallback dataSourceFactory;
        public String customCacheKey;
        public int continueLoadingCheckIntervalBytes;
        public ExtractorSettings extractorsFactory;
        public LoadErrorPolicy loadErrorPolicy;
        public Object tag;

        public MediaSourceFactory(DataSource2.ServiceCallback factory) {
            this.dataSourceFactory = factory;
            this.loadErrorPolicy = new DefaultLoadErrorPolicy();
            this.extractorsFactory = new DefaultExtractorSettings();
            this.continueLoadingCheckIntervalBytes = 1048576;
        }

        @Deprecated
        public MediaSourceWrapper createMediaSourceFromUri(Uri uri) {
            MediaEntry.Builder builder = new MediaEntry.Builder();
            builder.setUri(uri);
            return createMediaSource(builder.build());
        }

        public MediaSourceWrapper createMediaSource(MediaEntry mediaEntry) {
            Checks.checkNotNull(mediaEntry.properties);
            MediaEntry.Properties properties = mediaEntry.properties;
            return new MediaSourceWrapper(properties.uri, this.dataSourceFactory, this.loadErrorPolicy,
                    this.extractorsFactory, this.customCacheKey, this.continueLoadingCheckIntervalBytes,
                    properties.tag != null ? properties.tag : this.tag);
        }
    }
}

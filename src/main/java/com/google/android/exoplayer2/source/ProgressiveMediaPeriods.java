package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Opens ExoPlayer's package-private ProgressiveMediaPeriod to the program's copy of ProgressiveMediaSource (package
 * unnamed), which creates the periods, listens to them and releases them.
 */
public final class ProgressiveMediaPeriods {

    /** Told the duration, seekability and liveness that a period has read off its media. */
    public interface Listener extends ProgressiveMediaPeriod.Listener {
    }

    public static MediaPeriod create(Uri uri, DataSource dataSource, ExtractorsFactory extractorsFactory, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, Listener listener, Allocator allocator, String customCacheKey, int continueLoadingCheckIntervalBytes) {
        return new ProgressiveMediaPeriod(uri, dataSource, new BundledExtractorsAdapter(extractorsFactory), drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, eventDispatcher, listener, allocator, customCacheKey, continueLoadingCheckIntervalBytes);
    }

    public static void release(MediaPeriod mediaPeriod) {
        ((ProgressiveMediaPeriod) mediaPeriod).release();
    }
}

package unnamed;

import android.net.Uri;

/** A {@link ie1} consisting of a single period and a single window. */
public final class SinglePeriodTimeline extends ie1 {

  public static final Object UID = new Object();

  public final long presentationStartTimeMs;
  public final long windowStartTimeMs;
  public final long windowDurationUs;
  public final long periodDurationUs;
  public final long windowDefaultStartPositionUs;
  public final long windowPositionInPeriodUs;
  public final long elapsedRealtimeEpochOffsetMs;
  public final boolean isSeekable;
  public final boolean isDynamic;
  public final boolean isLive;
  public final Object manifest;
  public final kd1 mediaItem;

  static {
    kd1.b builder = new kd1.b();
    builder.c("com.google.android.exoplayer2.source.SinglePeriodTimeline");
    builder.g(Uri.EMPTY);
    builder.a();
  }

  /** Creates a timeline whose period and window share the given duration. */
  public SinglePeriodTimeline(
      long durationUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean isLive,
      Object manifest,
      kd1 mediaItem) {
    this(
        durationUs,
        durationUs,
        /* windowPositionInPeriodUs= */ 0,
        /* windowDefaultStartPositionUs= */ 0,
        isSeekable,
        isDynamic,
        isLive,
        manifest,
        mediaItem);
  }

  /** Creates a timeline with one period and a window, setting every value explicitly. */
  public SinglePeriodTimeline(
      long presentationStartTimeMs,
      long windowStartTimeMs,
      long elapsedRealtimeEpochOffsetMs,
      long durationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultStartPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean isLive,
      Object manifest,
      kd1 mediaItem) {
    this.presentationStartTimeMs = presentationStartTimeMs;
    this.windowStartTimeMs = windowStartTimeMs;
    this.windowDurationUs = windowDurationUs;
    this.periodDurationUs = durationUs;
    this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
    this.windowPositionInPeriodUs = windowPositionInPeriodUs;
    this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
    this.isLive = isLive;
    this.manifest = manifest;
    sy1.e(mediaItem);
    this.mediaItem = mediaItem;
  }

  /** Creates a timeline with one period and a window, leaving the start and offset times unset. */
  public SinglePeriodTimeline(
      long durationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultStartPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean isLive,
      Object manifest,
      kd1 mediaItem) {
    // -9223372036854775807L marks an unset time.
    this(
        -9223372036854775807L,
        -9223372036854775807L,
        -9223372036854775807L,
        durationUs,
        windowDurationUs,
        windowPositionInPeriodUs,
        windowDefaultStartPositionUs,
        isSeekable,
        isDynamic,
        isLive,
        manifest,
        mediaItem);
  }

  @Override
  public int i() {
    return 1;
  }

  @Override
  public ie1.c o(
      int windowIndex, ie1.c window, long defaultPositionProjectionUs) {
    sy1.c(windowIndex, /* start= */ 0, /* limit= */ 1);
    long windowDefaultStartPositionUs = this.windowDefaultStartPositionUs;
    if (isDynamic && defaultPositionProjectionUs != 0) {
      if (windowDurationUs == -9223372036854775807L) {
        windowDefaultStartPositionUs = -9223372036854775807L;
      } else {
        windowDefaultStartPositionUs += defaultPositionProjectionUs;
        if (windowDefaultStartPositionUs > windowDurationUs) {
          windowDefaultStartPositionUs = -9223372036854775807L;
        }
      }
    }
    window.e(
        ie1.c.q,
        mediaItem,
        manifest,
        presentationStartTimeMs,
        windowStartTimeMs,
        elapsedRealtimeEpochOffsetMs,
        isSeekable,
        isDynamic,
        isLive,
        windowDefaultStartPositionUs,
        windowDurationUs,
        /* firstPeriodIndex= */ 0,
        /* lastPeriodIndex= */ 0,
        windowPositionInPeriodUs);
    return window;
  }

  @Override
  public int p() {
    return 1;
  }

  @Override
  public ie1.b g(int periodIndex, ie1.b period, boolean setIds) {
    sy1.c(periodIndex, /* start= */ 0, /* limit= */ 1);
    Object id = null;
    if (setIds) {
      id = UID;
    }
    period.o(
        /* id= */ null,
        id,
        /* windowIndex= */ 0,
        periodDurationUs,
        -windowPositionInPeriodUs);
    return period;
  }

  @Override
  public int b(Object uid) {
    return UID.equals(uid) ? 0 : -1;
  }

  @Override
  public Object m(int periodIndex) {
    sy1.c(periodIndex, /* start= */ 0, /* limit= */ 1);
    return UID;
  }
}

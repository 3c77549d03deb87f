/*
 * Describes media that has exactly one window over one period, for the player's Timeline. The
 * constructors chain down to the full one, which stores every value. getWindow and getPeriod fill
 * caller-supplied Window and Period objects from these fields, and UID identifies the only period.
 * Durations and positions are in microseconds and start times are in milliseconds. Index 0 is the
 * only valid index everywhere.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Assertions;

import android.net.Uri;

/** A {@link Timeline} consisting of a single period and a single window. */
public final class SinglePeriodTimeline extends Timeline {

  /**
   * One static UID is shared by every instance, so periods of different timelines compare equal by
   * uid.
   */
  public static final Object UID = new Object();

  public final long presentationStartTimeMs;
  public final long windowStartTimeMs;
  public final long windowDurationUs;
  public final long periodDurationUs;
  public final long windowDefaultStartPositionUs;
  /**
   * This is how far into the period the window begins. getPeriod negates it to get the period's
   * offset within the window.
   */
  public final long windowPositionInPeriodUs;
  public final long elapsedRealtimeEpochOffsetMs;
  public final boolean isSeekable;
  public final boolean isDynamic;
  public final boolean isLive;
  public final Object manifest;
  public final MediaItem mediaItem;

  static {
    MediaItem.Builder builder = new MediaItem.Builder();
    builder.setMediaId("com.google.android.exoplayer2.source.SinglePeriodTimeline");
    builder.setUri(Uri.EMPTY);
    builder.build();
  }

  /** Creates a timeline whose period and window share the given duration. */
  public SinglePeriodTimeline(
      long durationUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean isLive,
      Object manifest,
      MediaItem mediaItem) {
    // The window covers the whole period, starting at period offset 0 with a default start of 0.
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
      MediaItem mediaItem) {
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
    // A null mediaItem fails here, before the field is set.
    Assertions.checkNotNull(mediaItem);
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
      MediaItem mediaItem) {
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
  public int getWindowCount() {
    return 1;
  }

  @Override
  public Timeline.Window getWindow(
      int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    // Throws IndexOutOfBoundsException for any index other than 0.
    Assertions.checkIndex(windowIndex, /* start= */ 0, /* limit= */ 1);
    long windowDefaultStartPositionUs = this.windowDefaultStartPositionUs;
    // Only a dynamic window moves its default start. For example, start 5,000,000, projection
    // 2,000,000 and duration 10,000,000 give 7,000,000.
    if (isDynamic && defaultPositionProjectionUs != 0) {
      // If the window length is unknown, a projected start cannot be checked, so it becomes unset.
      if (windowDurationUs == -9223372036854775807L) {
        windowDefaultStartPositionUs = -9223372036854775807L;
      } else {
        windowDefaultStartPositionUs += defaultPositionProjectionUs;
        // A projection of 6,000,000 from 5,000,000 gives 11,000,000, which is past the 10,000,000
        // window, so the start becomes unset.
        if (windowDefaultStartPositionUs > windowDurationUs) {
          windowDefaultStartPositionUs = -9223372036854775807L;
        }
      }
    }
    // The live configuration is passed only when isLive is true, and null otherwise.
    window.set(
        Timeline.Window.SINGLE_WINDOW_UID,
        mediaItem,
        manifest,
        presentationStartTimeMs,
        windowStartTimeMs,
        elapsedRealtimeEpochOffsetMs,
        isSeekable,
        isDynamic,
        isLive ? mediaItem.liveConfiguration : null,
        windowDefaultStartPositionUs,
        windowDurationUs,
        /* firstPeriodIndex= */ 0,
        /* lastPeriodIndex= */ 0,
        windowPositionInPeriodUs);
    return window;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
    Assertions.checkIndex(periodIndex, /* start= */ 0, /* limit= */ 1);
    Object id = null;
    // The uid is filled only when setIds is true, and the id is always null.
    if (setIds) {
      id = UID;
    }
    // If the window starts 3,000,000 µs into the period, the period's position in the window is
    // -3,000,000.
    period.set(
        /* id= */ null,
        id,
        /* windowIndex= */ 0,
        periodDurationUs,
        -windowPositionInPeriodUs);
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Only the shared UID matches, and any other object, including null, gives -1.
    return UID.equals(uid) ? 0 : -1;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    Assertions.checkIndex(periodIndex, /* start= */ 0, /* limit= */ 1);
    return UID;
  }
}

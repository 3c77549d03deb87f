/*
 * Presents a time window [startUs, endUs] of a wrapped media period. Buffered and next-load
 * positions at or past endUs read as end of source, and seeks and discontinuities are asserted to
 * land inside the window. Player calls pass through to the wrapped period, and the wrapped
 * period's callbacks are re-sent with this object as source, so prepare must run first to store
 * the player's callback. A pending initial discontinuity, set at construction and re-checked in
 * selectTracks, blocks every wrapped stream from reading or skipping until readDiscontinuity
 * reports and clears it.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/** Wraps a {@link MediaPeriod} and clips its {@link SampleStream}s to provide a subset of it. */
public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

  /** The wrapped {@link MediaPeriod}. */
  public final MediaPeriod mediaPeriod;

  /** The clipping sample streams. */
  public ClippingSampleStream[] sampleStreams;

  /** Pending initial discontinuity, or -9223372036854775807L (unset) if there is none. */
  public long pendingInitialDiscontinuityUs;
  /**
   * Clip bounds in microseconds; endUs is Long.MIN_VALUE when the clip runs to the end of the
   * source, and each end check below tests for that value first.
   */
  public long startUs;
  public long endUs;
  /**
   * Stored by prepare; both callback methods assert it is non-null before forwarding to it.
   */
  public MediaPeriod.Callback callback;

  /**
   * Creates a new clipping media period that provides a clipped view of the specified {@code
   * mediaPeriod}.
   *
   * @param mediaPeriod The media period to clip.
   * @param enableInitialDiscontinuity Whether the initial discontinuity should be enabled.
   * @param startUs The clipping start time, in microseconds.
   * @param endUs The clipping end time, in microseconds, or {@link Long#MIN_VALUE} to end the
   *     clip at the end of the source.
   */
  public ClippingMediaPeriod(
      MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
    this.mediaPeriod = mediaPeriod;
    this.sampleStreams = new ClippingSampleStream[0];
    // When enabled, the first readDiscontinuity reports a jump to startUs; selectTracks may later
    // clear this or replace it with the enabled position.
    pendingInitialDiscontinuityUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
    this.startUs = startUs;
    this.endUs = endUs;
  }

  /**
   * True only when startUs is not 0 and at least one non-null selection has a format whose samples
   * are not all sync samples. Example: startUs 5000000 with a video format that has non-sync
   * frames returns true; startUs 0 returns false for any selections.
   */
  public static boolean shouldKeepInitialDiscontinuity(
      long startUs, ExoTrackSelection[] selections) {
    if (startUs != 0) {
      for (ExoTrackSelection selection : selections) {
        if (selection != null) {
          Format format = selection.getSelectedFormat();
          if (!MimeTypes.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  // MediaPeriod implementation.

  @Override
  public long getBufferedPositionUs() {
    // Long.MIN_VALUE means buffered to the end, and a wrapped position at or past endUs is
    // reported the same way: with endUs 10000000, a wrapped position of 12000000 returns
    // Long.MIN_VALUE.
    long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
    return (bufferedPositionUs == Long.MIN_VALUE
            || (endUs != Long.MIN_VALUE && bufferedPositionUs >= endUs))
        ? Long.MIN_VALUE
        : bufferedPositionUs;
  }

  @Override
  public boolean continueLoading(long positionUs) {
    return mediaPeriod.continueLoading(positionUs);
  }

  @Override
  public boolean isLoading() {
    return mediaPeriod.isLoading();
  }

  @Override
  public long getNextLoadPositionUs() {
    // Capped like getBufferedPositionUs, so no further load is reported once loading reaches
    // endUs.
    long nextLoadPositionUs = mediaPeriod.getNextLoadPositionUs();
    return (nextLoadPositionUs == Long.MIN_VALUE
            || (endUs != Long.MIN_VALUE && nextLoadPositionUs >= endUs))
        ? Long.MIN_VALUE
        : nextLoadPositionUs;
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    mediaPeriod.reevaluateBuffer(positionUs);
  }

  // MediaPeriod.Callback implementation. Called by the wrapped media period.

  @Override
  public void onPrepared(MediaPeriod mediaPeriod) {
    MediaPeriod.Callback callback = this.callback;
    // Fails if prepare has not run; the player's callback receives this wrapper, not the wrapped
    // period.
    Assertions.checkNotNull(callback);
    callback.onPrepared(this);
  }

  @Override
  public void onContinueLoadingRequested(MediaPeriod source) {
    MediaPeriod.Callback callback = this.callback;
    Assertions.checkNotNull(callback);
    callback.onContinueLoadingRequested(this);
  }

  // Internal methods.

  public final SeekParameters clipSeekParameters(long positionUs, SeekParameters seekParameters) {
    // Clamps the tolerances so an adjusted seek stays inside the clip: at most positionUs -
    // startUs before, and at most endUs - positionUs after, with no upper limit when there is no
    // end. Example: startUs 2000000, positionUs 3000000 and tolerance before 5000000 give 1000000.
    long toleranceBeforeUs =
        Util.constrainValue(seekParameters.toleranceBeforeUs, 0, positionUs - startUs);
    long toleranceAfterUs =
        Util.constrainValue(
            seekParameters.toleranceAfterUs,
            0,
            endUs == Long.MIN_VALUE ? Long.MAX_VALUE : endUs - positionUs);
    // Returns the caller's instance when neither tolerance changed, so a new object is built only
    // when clamping took effect.
    if (toleranceBeforeUs == seekParameters.toleranceBeforeUs
        && toleranceAfterUs == seekParameters.toleranceAfterUs) {
      return seekParameters;
    } else {
      return new SeekParameters(toleranceBeforeUs, toleranceAfterUs);
    }
  }

  public boolean hasPendingInitialDiscontinuity() {
    return pendingInitialDiscontinuityUs != -9223372036854775807L;
  }

  @Override
  public long selectTracks(
      ExoTrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs) {
    // Incoming streams are null or wrappers this period created earlier, which the cast relies on;
    // their child streams are unwrapped for the wrapped period.
    sampleStreams = new ClippingSampleStream[streams.length];
    SampleStream[] childStreams = new SampleStream[streams.length];
    for (int i = 0; i < streams.length; i++) {
      sampleStreams[i] = (ClippingSampleStream) streams[i];
      childStreams[i] = sampleStreams[i] != null ? sampleStreams[i].stream : null;
    }
    long enablePositionUs =
        mediaPeriod.selectTracks(
            selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
    // The discontinuity stays pending only if one already was, tracks are enabled exactly at
    // startUs, and shouldKeepInitialDiscontinuity agrees; it then takes the position the wrapped
    // period actually enabled at.
    pendingInitialDiscontinuityUs =
        hasPendingInitialDiscontinuity()
                && positionUs == startUs
                && shouldKeepInitialDiscontinuity(startUs, selections)
            ? enablePositionUs
            : -9223372036854775807L;
    // Asserts that the enable position equals the requested position or lies inside the clip
    // window.
    boolean seekRequired =
        enablePositionUs == positionUs
            || (enablePositionUs >= startUs && (endUs == Long.MIN_VALUE
                    || enablePositionUs <= endUs));
    Assertions.checkState(seekRequired);
    // A child stream is rewrapped only when it changed, so an unchanged stream keeps its wrapper
    // and its sentEos state; the wrappers are written back into the caller's array.
    for (int i = 0; i < streams.length; i++) {
      if (childStreams[i] == null) {
        sampleStreams[i] = null;
      } else if (sampleStreams[i] == null || sampleStreams[i].stream != childStreams[i]) {
        sampleStreams[i] = new ClippingSampleStream(childStreams[i]);
      }
      streams[i] = sampleStreams[i];
    }
    return enablePositionUs;
  }

  @Override
  public void maybeThrowPrepareError() throws IOException {
    mediaPeriod.maybeThrowPrepareError();
  }

  @Override
  public long readDiscontinuity() {
    if (hasPendingInitialDiscontinuity()) {
      // Clear the pending value, then prefer a discontinuity read again through this method.
      long initialDiscontinuityUs = pendingInitialDiscontinuityUs;
      pendingInitialDiscontinuityUs = -9223372036854775807L;
      long childDiscontinuityUs = readDiscontinuity();
      return childDiscontinuityUs != -9223372036854775807L
          ? childDiscontinuityUs
          : initialDiscontinuityUs;
    }
    // Any discontinuity from the wrapped period is asserted to lie inside the clip window before
    // it is returned.
    long discontinuityUs = mediaPeriod.readDiscontinuity();
    if (discontinuityUs == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    Assertions.checkState(discontinuityUs >= startUs);
    Assertions.checkState(endUs == Long.MIN_VALUE || discontinuityUs <= endUs);
    return discontinuityUs;
  }

  @Override
  public void prepare(MediaPeriod.Callback callback, long positionUs) {
    this.callback = callback;
    // Passes this object as the wrapped period's callback, so onPrepared and
    // onContinueLoadingRequested come back here before reaching the player.
    mediaPeriod.prepare(/* callback= */ this, positionUs);
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return mediaPeriod.getTrackGroups();
  }

  @Override
  public long seekToUs(long positionUs) {
    // A seek drops any pending initial discontinuity and lets each wrapper that already sent end
    // of stream read again.
    pendingInitialDiscontinuityUs = -9223372036854775807L;
    for (ClippingSampleStream sampleStream : sampleStreams) {
      if (sampleStream != null) {
        sampleStream.clearSentEos();
      }
    }
    long seekUs = mediaPeriod.seekToUs(positionUs);
    // As in selectTracks, the resulting position must equal the request or fall inside the clip
    // window.
    boolean seekReached =
        seekUs == positionUs
            || (seekUs >= startUs
                && (endUs == Long.MIN_VALUE || seekUs <= endUs));
    Assertions.checkState(seekReached);
    return seekUs;
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    // A seek to exactly startUs is returned unchanged without asking the wrapped period; other
    // positions are adjusted with tolerances clamped by clipSeekParameters.
    if (positionUs == startUs) {
      return startUs;
    }
    seekParameters = clipSeekParameters(positionUs, seekParameters);
    return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
  }

  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    mediaPeriod.discardBuffer(positionUs, toKeyframe);
  }

  /**
   * Wraps one child stream: it blocks reads while an initial discontinuity is pending and turns
   * data at or past endUs into an end-of-stream buffer, remembered in sentEos until the next seek.
   */
  public final class ClippingSampleStream implements SampleStream {

    public final SampleStream stream;

    public boolean sentEos;

    public ClippingSampleStream(SampleStream stream) {
      this.stream = stream;
    }

    public void clearSentEos() {
      sentEos = false;
    }

    @Override
    public boolean isReady() {
      // Reports not ready while the enclosing period still has a pending initial discontinuity,
      // whatever the child reports.
      return !hasPendingInitialDiscontinuity() && stream.isReady();
    }

    @Override
    public void maybeThrowError() throws IOException {
      stream.maybeThrowError();
    }

    // Results: -3 nothing read, -4 buffer read, -5 format read. Flag 4 marks end of stream.
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
      if (hasPendingInitialDiscontinuity()) {
        return -3;
      }
      // Once end of stream has been sent, each later read repeats it without touching the child
      // stream.
      if (sentEos) {
        buffer.setFlags(4);
        return -4;
      }
      int result = stream.readData(formatHolder, buffer, readFlags);
      if (result == -5) {
        Format format = formatHolder.format;
        Assertions.checkNotNull(format);
        // Encoder delay applies at the start of the stream and padding at its end; each is zeroed
        // when the clip cuts that end. Example: delay 1024 and padding 512 with startUs 0 and a
        // set endUs keep delay 1024 and give padding 0.
        int encoderDelay = format.encoderDelay;
        int encoderPadding = format.encoderPadding;
        if (encoderDelay != 0 || encoderPadding != 0) {
          encoderDelay = startUs != 0 ? 0 : encoderDelay;
          encoderPadding = endUs != Long.MIN_VALUE ? 0 : encoderPadding;
          formatHolder.format =
              format
                  .buildUpon()
                  .setEncoderDelay(encoderDelay)
                  .setEncoderPadding(encoderPadding)
                  .build();
        }
        return -5;
      }
      // The end is signalled when a buffer at or past endUs is read. It is also signalled when
      // nothing was read, the buffered position has reached the end, and no keys are awaited. The
      // buffer is cleared so a sample past endUs is never delivered.
      if (endUs != Long.MIN_VALUE
          && ((result == -4 && buffer.timeUs >= endUs)
              || (result == -3
                  && getBufferedPositionUs() == Long.MIN_VALUE
                  && !buffer.waitingForKeys))) {
        buffer.clear();
        buffer.setFlags(4);
        sentEos = true;
        return -4;
      }
      return result;
    }

    @Override
    public int skipData(long positionUs) {
      // Skipping is blocked the same way; otherwise it goes straight to the child stream, with no
      // end bound applied.
      if (hasPendingInitialDiscontinuity()) {
        return -3;
      }
      return stream.skipData(positionUs);
    }
  }
}

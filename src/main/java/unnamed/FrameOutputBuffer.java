package unnamed;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;

import java.util.List;

/** A decoder output holding a decoded {@link ChunkIndex}, its times shifted by an offset. */
public abstract class FrameOutputBuffer extends OutputBuffer implements ChunkIndex {
  public ChunkIndex frame;
  public long subsampleOffsetUs;

  /** Sets the buffer's time, the decoded frame and the offset added to the frame's times. */
  public void fill(long timeUs, ChunkIndex frame, long subsampleOffsetUs) {
    this.timeUs = timeUs;
    this.frame = frame;
    this.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
  }

  @Override
  public int getChunkIndex(long timeUs) {
    return Assertions.checkNotNull(frame).getChunkIndex(timeUs - subsampleOffsetUs);
  }

  @Override
  public long getTimeUs(int index) {
    return Assertions.checkNotNull(frame).getTimeUs(index) + subsampleOffsetUs;
  }

  @Override
  public List<Cue> getSegments(long timeUs) {
    return Assertions.checkNotNull(frame).getSegments(timeUs - subsampleOffsetUs);
  }

  @Override
  public int getSegmentCount() {
    return Assertions.checkNotNull(frame).getSegmentCount();
  }

  @Override
  public void clear() {
    super.clear();
    frame = null;
  }
}

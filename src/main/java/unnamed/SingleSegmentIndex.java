/*
 * A chunk index that holds either a single cue at time zero or, as the EMPTY instance, no cues.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/** A {@link ChunkIndex} that holds at most one segment. */
public final class SingleSegmentIndex implements ChunkIndex {
  public static final SingleSegmentIndex EMPTY = new SingleSegmentIndex();

  public final List<Cue> segments;

  public SingleSegmentIndex(Cue segment) {
    segments = Collections.singletonList(segment);
  }

  @Override
  public int getSegmentCount() {
    return 1;
  }

  @Override
  public long getTimeUs(int segmentIndex) {
    // Only index 0 is accepted, and its start time is 0.
    Assertions.checkArgument(segmentIndex == 0);
    return 0;
  }

  @Override
  public List<Cue> getSegments(long timeUs) {
    // Any time that is zero or later returns the stored list, which is empty for EMPTY. Negative
    // times return an empty list.
    return timeUs >= 0 ? segments : Collections.emptyList();
  }

  @Override
  public int getChunkIndex(long timeUs) {
    return timeUs < 0 ? 0 : -1;
  }

  public SingleSegmentIndex() {
    segments = Collections.emptyList();
  }
}

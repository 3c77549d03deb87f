/*
 * Maps playback times to lists of Cue that begin at those times. Entry i of cues starts at
 * timesUs.get(i), and timesUs must be ascending for the binary searches to work.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

/** Lists of segments indexed by their start times. */
public final class CueList implements ChunkIndex {

  public final List<List<Cue>> cues;
  public final List<Long> timesUs;

  public CueList(
      List<List<Cue>> cues, List<Long> timesUs) {
    this.cues = cues;
    this.timesUs = timesUs;
  }

  @Override
  public int getSegmentCount() {
    return timesUs.size();
  }

  @Override
  public int getChunkIndex(long timeUs) {
    // Finds the first start time strictly after timeUs. With times [0, 1000, 2000], timeUs 1000
    // gives 2, and timeUs 2500 gives 3, which is out of range and returns -1.
    int index = Util.binarySearchCeil(timesUs, timeUs, false, false);
    return index < timesUs.size() ? index : -1;
  }

  @Override
  public long getTimeUs(int cueIndex) {
    Assertions.checkArgument(cueIndex >= 0);
    Assertions.checkArgument(cueIndex < timesUs.size());
    return timesUs.get(cueIndex);
  }

  @Override
  public List<Cue> getSegments(long timeUs) {
    int index =
        Util.binarySearchFloor(timesUs, timeUs, true, false);
    if (index == -1) {
      return Collections.emptyList();
    }
    return cues.get(index);
  }


}

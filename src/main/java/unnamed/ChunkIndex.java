/*
 * Declares lookups between microsecond times, chunk indices and cue lists, plus a count.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface ChunkIndex {

    int getChunkIndex(long timeUs);

    long getTimeUs(int index);

    List<Cue> getSegments(long timeUs);

    int getSegmentCount();
}

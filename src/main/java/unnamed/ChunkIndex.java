package unnamed;

import java.util.List;

/**
 * Maps playback times to chunk indices and returns segments per time.
 */
public interface ChunkIndex {

    int getChunkIndex(long timeUs);

    long getTimeUs(int index);

    List<ChunkSegment> getSegments(long timeUs);

    int getSegmentCount();
}

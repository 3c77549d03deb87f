package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/** Cues that show for the whole of playback: there are no event times. */
public final class PgsSubtitle implements ChunkIndex {
  public final List<Cue> cues;

  public PgsSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int getChunkIndex(long timeUs) {
    return -1;
  }

  @Override
  public long getTimeUs(int index) {
    return 0;
  }

  @Override
  public List<Cue> getSegments(long timeUs) {
    return cues;
  }

  @Override
  public int getSegmentCount() {
    return 0;
  }
}

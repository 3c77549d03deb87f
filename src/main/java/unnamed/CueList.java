package unnamed;

import java.util.Collections;
import java.util.List;

/** Lists of segments indexed by their start times. */
public final class CueList implements ss1 {

  public final List<List<Segment>> cues;
  public final List<Long> timesUs;

  public CueList(
      List<List<Segment>> cues, List<Long> timesUs) {
    this.cues = cues;
    this.timesUs = timesUs;
  }

  @Override
  public int j() {
    return timesUs.size();
  }

  @Override
  public int c(long timeUs) {
    int index = zz1.c(timesUs, timeUs, false, false);
    return index < timesUs.size() ? index : -1;
  }

  @Override
  public long e(int cueIndex) {
    sy1.a(cueIndex >= 0);
    sy1.a(cueIndex < timesUs.size());
    return timesUs.get(cueIndex);
  }

  @Override
  public List<Segment> g(long timeUs) {
    int index =
        zz1.f(timesUs, timeUs, true, false);
    if (index == -1) {
      return Collections.emptyList();
    }
    return cues.get(index);
  }


}

package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

public interface ResourceProvider {
  /**
   * Returns the resource for the given id.
   */
  DataSource getResource(int id);
}

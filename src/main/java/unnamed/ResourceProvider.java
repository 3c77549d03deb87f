package unnamed;

public interface ResourceProvider {
  /**
   * Returns the resource for the given id.
   */
  DataSource2 getResource(int id);
}

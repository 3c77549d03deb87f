package unnamed;

/**
 * The installed mediation adapter whose data a request bundle carries.
 */
public interface AdapterDataSource {
}

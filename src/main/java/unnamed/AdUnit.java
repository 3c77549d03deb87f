package unnamed;

/**
 * An ad unit, known by its id.
 */
public interface AdUnit {
    String getUnitId();
}

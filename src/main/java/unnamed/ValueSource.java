package unnamed;

/**
 * A module method of the dependency graph that yields one value.
 */
public interface ValueSource {
    Object getValue();
}

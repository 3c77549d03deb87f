package unnamed;

/**
 * A provider of the dependency graph that builds its value from other providers.
 */
public interface Factory<T> extends Provider2<T> {
}

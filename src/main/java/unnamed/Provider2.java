package unnamed;

/**
 * Supplies an instance of T; the provider of the ads SDK's dependency graph.
 */
public interface Provider2<T> {
    T get();
}

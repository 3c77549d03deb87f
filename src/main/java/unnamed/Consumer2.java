package unnamed;

/**
 * An action applied to one listener or target.
 */
public interface Consumer2<T> {
    void accept(T target);
}

package unnamed;

/** A value made on its first get and kept for the later ones. */
public interface Lazy2<T> {
    T get();
}

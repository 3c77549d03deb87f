package unnamed;

/**
 * A signal that writes its values into the request bundle.
 */
public interface BundleModifier<T> {
    void modify(T bundle);
}

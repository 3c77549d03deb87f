package unnamed;

/** Makes keys of type K from key formats of type F. */
public abstract class KeyFactory<F, K> {
    public final Class<F> keyFormatClass;

    protected KeyFactory(Class<F> keyFormatClass) {
        this.keyFormatClass = keyFormatClass;
    }
}

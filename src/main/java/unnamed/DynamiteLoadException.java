package unnamed;

/**
 * The ads dynamite module could not be loaded.
 */
public final class DynamiteLoadException extends Exception {
    public DynamiteLoadException(Throwable cause) {
        super(cause);
    }
}

package unnamed;

/**
 * The cache service answered with an error.
 */
public final class RemoteFetchException extends Exception {
    public RemoteFetchException(String message) {
        super(message);
    }
}

package unnamed;

/** An error of the Facebook SDK. */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}

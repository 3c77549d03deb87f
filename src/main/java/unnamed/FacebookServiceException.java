package unnamed;

public class FacebookServiceException extends SdkException {
    private static final long serialVersionUID = 1L;
    public final RequestError a;

    public FacebookServiceException(RequestError a, String message) {
        super(message);
        this.a = a;
    }

    /**
     * Returns the RequestError passed to the constructor.
     */
    public final RequestError a() {
        return this.a;
    }

    @Override
    public final String toString() {
        // Every field comes from a, so this throws if the exception was built with a null
        // RequestError.
        return "{FacebookServiceException: httpResponseCode: " + this.a.getHttpResponseCode() + ", facebookErrorCode: " + this.a.getErrorCode() + ", facebookErrorType: " + this.a.getErrorType() + ", message: " + this.a.getErrorMessage() + "}";
    }
}

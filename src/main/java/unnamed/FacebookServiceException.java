package unnamed;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;

public class FacebookServiceException extends FacebookException {
    private static final long serialVersionUID = 1L;
    public final FacebookRequestError error;

    public FacebookServiceException(FacebookRequestError error, String message) {
        super(message);
        this.error = error;
    }

    /**
     * Returns the FacebookRequestError passed to the constructor.
     */
    public final FacebookRequestError getRequestError() {
        return this.error;
    }

    @Override
    public final String toString() {
        // Every field comes from error, so this throws if the exception was built with a null
        // FacebookRequestError.
        return "{FacebookServiceException: httpResponseCode: " + this.error.getRequestStatusCode() + ", facebookErrorCode: " + this.error.getErrorCode() + ", facebookErrorType: " + this.error.getErrorType() + ", message: " + this.error.getErrorMessage() + "}";
    }
}

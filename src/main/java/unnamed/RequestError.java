package unnamed;

/** The error a Facebook Graph request answered with. */
public final class RequestError {
    private final int httpResponseCode;
    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    public RequestError(int httpResponseCode, int errorCode, String errorType, String errorMessage) {
        this.httpResponseCode = httpResponseCode;
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public final int getHttpResponseCode() {
        return httpResponseCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorType() {
        return errorType;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}

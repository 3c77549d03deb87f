package unnamed;

/**
 * A signal call failed; code tells which.
 */
public final class SignalException extends Exception {
    public final int code;

    public SignalException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}

package unnamed;

import java.io.IOException;

/**
 * Signals that a stream was reset with the given error code.
 */
public final class StreamResetException extends IOException {
    /**
     * Lets catch sites branch on the code. The message holds it only as text.
     */
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}

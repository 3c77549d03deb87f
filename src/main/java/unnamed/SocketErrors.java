package unnamed;

public final class SocketErrors {
    /**
     * Some Android versions throw an AssertionError from getsockname on a closed socket; that one
     * is treated as an ordinary I/O failure.
     */
    public static boolean isAndroidGetsocknameError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}

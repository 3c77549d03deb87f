package unnamed;

/**
 * The ad web view could not be created.
 */
public final class WebViewInitException extends Exception {
    public WebViewInitException(String message, Throwable cause) {
        super(message, cause);
    }
}

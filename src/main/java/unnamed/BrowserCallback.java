package unnamed;

/** Told about the browser an ad link is opened in. */
public interface BrowserCallback {
}

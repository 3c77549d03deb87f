package unnamed;

/**
 * Keeps the app's SDK callback, handed over at start-up.
 */
public class MediaScanner {

    private static final MediaScanner INSTANCE = new MediaScanner();
    private InitCallback callback;

    public static MediaScanner getInstance() {
        return INSTANCE;
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
    }
}

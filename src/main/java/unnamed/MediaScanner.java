package unnamed;

/**
 * Keeps the app's SDK callback and remote-settings listener, handed over at start-up.
 */
public class MediaScanner {

    private static final MediaScanner INSTANCE = new MediaScanner();
    private InitCallback callback;
    private RemoteConfigListener configListener;

    public static MediaScanner getInstance() {
        return INSTANCE;
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
    }

    public void setConfigListener(RemoteConfigListener configListener) {
        this.configListener = configListener;
    }
}

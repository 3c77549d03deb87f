package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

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

    /** Tells the device's media store about a new file, so galleries list it. */
    public void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

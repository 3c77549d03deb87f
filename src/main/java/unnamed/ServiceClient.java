package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** Keeps the binder of a bound Play service; connection events run on the main thread. */
public final class ServiceClient {
    private final TagLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public IBinder service;

    public ServiceClient(String tag) {
        this.logger = new TagLogger(tag);
    }

    public static TagLogger getLogger(ServiceClient client) {
        return client.logger;
    }

    public static void post(ServiceClient client, Runnable task) {
        client.handler.post(task);
    }
}

package unnamed;

import android.os.IBinder;

/**
 * The offline utilities of the ads service, reached through their binder.
 */
public final class OfflineUtils {
    public final IBinder binder;

    public OfflineUtils(IBinder binder) {
        this.binder = binder;
    }
}

/*
 * When run, records a connected service's binder on the connection's owner, where
 * ServiceDisconnectedTask later clears it.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceConnectedTask implements Runnable {
    private final ServiceConnectionImpl connection;
    private final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        connection.owner.service = binder;
    }
}

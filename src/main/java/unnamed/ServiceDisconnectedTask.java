/*
 * When run, clears the owner's binder, so code reading service afterwards sees null instead of the
 * old binder.
 */
package unnamed;

public final class ServiceDisconnectedTask implements Runnable {
    private final ServiceConnectionImpl connection;

    public ServiceDisconnectedTask(ServiceConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        connection.owner.service = null;
    }
}

/*
 * Task callback that passes a result's value to ConnectionManager.update while holding the
 * manager's monitor.
 */
package unnamed;

public final class ConnectionListener implements TaskCallback {
    public final ConnectionManager connectionManager;

    public ConnectionListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final void onCancel() {
        // only acquires and releases the manager's lock
        synchronized (this.connectionManager) {
        }
    }

    /**
     * A result that is not a ResultHolder fails here with a ClassCastException.
     */
    @Override
    public final void onResult(Object result) {
        synchronized (this.connectionManager) {
            ConnectionManager.update(this.connectionManager, ((ResultHolder) result).getValue());
            ((ResultHolder) result).getExtra();
        }
    }
}

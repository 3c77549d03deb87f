/*
 * Bound-service callbacks for a ServiceClient. Each connect or disconnect is logged through the
 * owner's logger and then posted to the owner as a task instead of being handled inline.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final ServiceClient owner;

    public ServiceConnectionImpl(ServiceClient serviceClient) {
        this.owner = serviceClient;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceClient.getLogger(this.owner).log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // The binder travels inside the posted task, together with this connection.
        ServiceClient.post(this.owner, new ServiceConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceClient.getLogger(this.owner).log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        ServiceClient.post(this.owner, new ServiceDisconnectedTask(this));
    }
}

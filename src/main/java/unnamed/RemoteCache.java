/*
 * Connects to the Play services HTTP assets cache service and hands out its interface.
 * BaseGmsClient drives the connection: connect starts it, then the base class binds with the start
 * action and descriptor given here and passes the bound binder to createServiceInterface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * The Play services client of the HTTP assets cache service.
 */
public final class RemoteCache extends BaseGmsClient<IHttpAssetsCacheService> {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService";

    public RemoteCache(Context context, Looper looper, BaseConnectionCallbacks connectionCallbacks, BaseOnConnectionFailedListener failedListener) {
        super(context, looper, 123, connectionCallbacks, failedListener, null);
    }

    public final void connect() {
        checkAvailabilityAndConnect();
    }

    @Override
    protected final IHttpAssetsCacheService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A binder from this same process yields its local object directly; any other binder is
        // wrapped in HttpAssetsCacheProxy.
        return local instanceof IHttpAssetsCacheService ? (IHttpAssetsCacheService) local : new HttpAssetsCacheProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.HTTP";
    }
}

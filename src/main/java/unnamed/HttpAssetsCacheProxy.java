/*
 * Binder client of the HTTP assets cache service. It writes a request and a callback into a parcel
 * and sends them without a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IHttpAssetsCacheService.
 */
public final class HttpAssetsCacheProxy extends BaseBinderProxy implements IHttpAssetsCacheService {
    public HttpAssetsCacheProxy(IBinder binder) {
        super(binder, RemoteCache.DESCRIPTOR);
    }

    @Override
    public final void fetch(RemoteRequest request, HttpAssetsCacheCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        // The request is written before the callback, and the service must read them in that same
        // order.
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callback);
        // Sends transaction code 2 through transactOneway. Results reach the caller only through
        // the callback written above.
        transactOneway(2, data);
    }
}

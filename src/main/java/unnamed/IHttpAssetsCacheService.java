package unnamed;

import android.os.RemoteException;

/**
 * The binder interface of the HTTP assets cache service: fetches one request and answers through
 * the callback.
 */
public interface IHttpAssetsCacheService extends android.os.IInterface {
    void fetch(RemoteRequest request, HttpAssetsCacheCallback callback) throws RemoteException;
}

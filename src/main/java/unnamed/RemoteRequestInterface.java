/*
 * Binder interface for sending a named request with a Bundle and a BundleCallback; each call may
 * throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRequestInterface extends IInterface {
    void dispatchRequest(String str, Bundle bundle, BundleCallback callback) throws RemoteException;
}

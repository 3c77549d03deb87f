/*
 * Client-side binder proxy for the app-update service. dispatchRequest writes the package name, a
 * Bundle and a callback binder into a parcel and sends it as a one-way transaction with code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteRequestProxy extends BaseBinderProxy implements RemoteRequestInterface {
  public RemoteRequestProxy(IBinder binder) {
    // The interface descriptor must match the one the service side checks.
    super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
  }

  @Override
  public final void dispatchRequest(String packageName, Bundle bundle, BundleCallback callback) throws RemoteException {
    Parcel data = obtainParcel();
    data.writeString(packageName);
    ParcelUtils.writeParcelable(data, bundle);
    ParcelUtils.writeStrongInterface(data, callback);
    // A one-way transaction returns without waiting, so any result can only arrive through the
    // callback.
    transactOneway(2, data);
  }
}

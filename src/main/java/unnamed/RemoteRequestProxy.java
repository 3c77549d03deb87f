package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class RemoteRequestProxy extends BaseBinderProxy implements RemoteRequestInterface {
  public RemoteRequestProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
  }

  @Override
  public final void dispatchRequest(String packageName, Bundle bundle, AppUpdateCallback callback) {
    Parcel data = obtainParcel();
    data.writeString(packageName);
    // Written in the order package name, bundle, callback under transaction code 2; the service
    // must read them in the same order.
    ParcelHelper.writeBundle(data, bundle);
    ParcelHelper.writeCallback(data, callback);
    transact(2, data);
  }
}

/*
 * Client side of a binder interface for asset pack requests. Every method fills a Parcel in the
 * same pattern: the package string first, then a list or Bundles, then the callback binder. It
 * then sends the Parcel with a fixed transaction code. No reply is read, so results can only come
 * back through the callback the service calls. The service reads arguments in the order written,
 * so reordering writes or changing a code breaks the call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends BaseBinderProxy implements AssetModuleService {
    public AssetModuleServiceProxy(IBinder iBinder) {
        // The descriptor must match the interface name the remote service checks.
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void requestPackTransfer(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, bundle2);
        // Writing the callback as a strong binder lets the service call back into this process.
        ParcelUtils.writeStrongInterface(data, callback);
        // Codes used here are 5, 6, 7, 9, 10, 11 and 14; each selects one remote operation and
        // must match the service's table.
        transactOneway(6, data);
    }

    @Override
    public final void requestPackCancel(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, bundle2);
        ParcelUtils.writeStrongInterface(data, callback);
        transactOneway(9, data);
    }

    @Override
    public final void requestPackList(String str, List<Bundle> list, Bundle bundle, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        // writeTypedList writes the element count followed by each Bundle; a null list is written
        // as count -1.
        data.writeTypedList(list);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeStrongInterface(data, callback);
        transactOneway(14, data);
    }

    @Override
    public final void requestPackInfo(String str, Bundle bundle, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeStrongInterface(data, callback);
        transactOneway(5, data);
    }

    @Override
    public final void requestPackSize(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, bundle2);
        ParcelUtils.writeStrongInterface(data, callback);
        transactOneway(7, data);
    }

    @Override
    public final void requestPackRemoval(String str, Bundle bundle, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeStrongInterface(data, callback);
        transactOneway(10, data);
    }

    @Override
    public final void requestPackExtras(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, bundle2);
        ParcelUtils.writeStrongInterface(data, callback);
        transactOneway(11, data);
    }
}

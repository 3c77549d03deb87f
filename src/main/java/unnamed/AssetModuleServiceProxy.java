package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class AssetModuleServiceProxy extends ServiceProxyBase implements AssetModuleService {
    public AssetModuleServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void requestPackTransfer(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeParcelable(data, bundle2);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(6, data);
    }

    @Override
    public final void requestPackCancel(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeParcelable(data, bundle2);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(9, data);
    }

    @Override
    public final void requestPackList(String str, List<Bundle> list, Bundle bundle, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeTypedList(list);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(14, data);
    }

    @Override
    public final void requestPackInfo(String str, Bundle bundle, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(5, data);
    }

    @Override
    public final void requestPackSize(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeParcelable(data, bundle2);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(7, data);
    }

    @Override
    public final void requestPackRemoval(String str, Bundle bundle, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(10, data);
    }

    @Override
    public final void requestPackExtras(String str, Bundle bundle, Bundle bundle2, PlayCoreCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeParcelable(data, bundle2);
        ParcelWriter.writeInterface(data, callback);
        sendTransaction(11, data);
    }
}

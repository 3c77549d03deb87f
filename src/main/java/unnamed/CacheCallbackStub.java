/*
 * Receiving side of a binder callback: transaction code 1 carries a ParcelFileDescriptor, which is
 * unpacked and passed to onFileDescriptor.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public abstract class CacheCallbackStub extends InterfaceStub implements
        HttpAssetsCacheCallback {
    public CacheCallbackStub() {
        super("com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            this.onFileDescriptor(ParcelUtils.readParcelable(data, ParcelFileDescriptor.CREATOR));
            return true;
        }
        // Any other code is reported as not handled.
        return false;
    }
}

/*
 * Calls a remote media-content interface through its binder, named by the descriptor passed to the
 * base.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MediaContentBinderProxy extends BaseBinderProxy implements IMediaContent {

    public MediaContentBinderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IMediaContent");
    }

    @Override
    public final IObjectWrapper getMediaContent() throws RemoteException {
        // Sends transaction code 4; the reply's strong binder is wrapped as an IObjectWrapper
        // before the reply parcel is recycled, since a recycled parcel must not be read.
        Parcel parcel = transact(4, obtainParcel());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
}

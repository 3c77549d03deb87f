/*
 * Client-side binder proxy for a remote listener interface. shouldDelayBannerRendering writes the
 * wrapper as a strong interface into a parcel, sends transaction code 2, and reads back a boolean.
 * The reply parcel is recycled after it is read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ShouldDelayBannerListenerProxy extends BaseBinderProxy 
    implements ShouldDelayBannerListener {
    public ShouldDelayBannerListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
    }

    @Override
    public final boolean shouldDelayBannerRendering(IObjectWrapper certificateOptions) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, certificateOptions);
        // Code 2 must match the method's transaction code on the remote side. A RemoteException
        // from the call propagates to the caller.
        Parcel reply = transact(2, data);
        boolean readBoolean = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return readBoolean;
    }
}

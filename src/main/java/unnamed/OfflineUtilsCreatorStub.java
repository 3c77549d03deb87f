/*
 * Client side of the binder interface that creates offline utilities. asInterface returns the
 * local object when one lives in this process and a proxy otherwise. newOfflineUtils sends one
 * transaction and wraps the returned binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client side of IOfflineUtilsCreator.
 */
public final class OfflineUtilsCreatorStub extends BaseBinderProxy implements OfflineUtilsCreator {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.offline.buffering.IOfflineUtilsCreator";

    public OfflineUtilsCreatorStub(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    public static OfflineUtilsCreator asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local implementation registered under DESCRIPTOR is used directly, with no parcel
        // round trip.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof OfflineUtilsCreator ? (OfflineUtilsCreator) local : new OfflineUtilsCreatorStub(binder);
    }

    @Override
    public final OfflineUtils newOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int version) throws RemoteException {
        Parcel data = obtainParcel();
        // The writes are sequential, so the receiver must read context, adapter creator and
        // version in this order.
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeStrongInterface(data, adapterCreator);
        data.writeInt(version);
        Parcel reply = transact(1, data);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // A null binder in the reply yields null rather than an OfflineUtils around nothing.
        return binder == null ? null : new OfflineUtils(binder);
    }
}

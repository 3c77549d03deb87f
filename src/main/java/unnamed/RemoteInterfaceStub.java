/*
 * Binder base that registers itself as the local interface under the given descriptor. It routes
 * incoming transactions to onTransactInternal for handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {

    public RemoteInterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to LAST_CALL_TRANSACTION are application calls, and the incoming data must
        // begin with this stub's descriptor. Higher codes go first to Binder's own handling, and
        // only codes it does not handle fall through to onTransactInternal.
        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return onTransactInternal(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

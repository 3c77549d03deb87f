/*
 * Binder base class that registers itself under a descriptor string and sends incoming
 * transactions to handleTransaction, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) {
      attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above LAST_CALL_TRANSACTION are Binder system transactions, so Binder handles them
      // first; user codes must carry the matching interface token, or enforceInterface rejects the
      // call.
      if (code > Binder.LAST_CALL_TRANSACTION) {
        if (super.onTransact(code, data, reply, flags)) {
          return true;
        }
      } else {
        data.enforceInterface(getInterfaceDescriptor());
      }
      return handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Returning false reports the code as not handled.
      return false;
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }
}

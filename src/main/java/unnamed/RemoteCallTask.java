package unnamed;

import android.os.RemoteException;

public final class RemoteCallTask implements hi5 {
    public final dr2 callback;

    public RemoteCallTask(qr2 owner, dr2 callback) {
        this.callback = callback;
    }

    @Override
    public final jj5 a(Object target) throws RemoteException {
        jr2 service = (jr2) target;
        y63 result = new y63<>();
        service.S2(this.callback, new kr2(this, result));
        return result;
    }
}

package unnamed;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface that creates the offline utilities.
 */
public interface OfflineUtilsCreator extends android.os.IInterface {
    OfflineUtils newOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int version) throws RemoteException;
}

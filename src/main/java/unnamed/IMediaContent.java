package unnamed;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface of a native ad's media content.
 */
public interface IMediaContent extends android.os.IInterface {
    IObjectWrapper getMediaContent() throws RemoteException;
}

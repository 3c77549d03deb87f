package unnamed;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface asked whether a banner's rendering should wait.
 */
public interface ShouldDelayBannerListener extends android.os.IInterface {
    boolean shouldDelayBannerRendering(IObjectWrapper view) throws RemoteException;
}

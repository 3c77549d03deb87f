/*
 * Creates offline-utils objects for ads, either by loading a remote creator through DynamiteLoader
 * or from a ClientApi, passing the wrapped context, the adapter creator and the same fixed number
 * both ways.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class OfflineUtilsLoader extends RemoteCreatorBase {
    public final Context context;
    public final AdapterCreator adapterCreator;

    public OfflineUtilsLoader(ClientProvider loadManager, Context context, AdapterCreator adapterCreator) {
        this.context = context;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createDefault() {
        // No local default exists; callers get null.
        return null;
    }

    @Override
    public final Object createOfflineUtils() {
        IObjectWrapper wrappedContext = ObjectWrapper.wrap(this.context);
        OfflineUtils offlineUtils = null;
        try {
            // Keeps RemoteException catchable here.
            if (false) {
                throw (RemoteException) null;
            }
            // A load failure, a failed remote call or a null creator is caught, leaving
            // offlineUtils null as the result.
            offlineUtils = ((OfflineUtilsCreator) DynamiteLoader.load(this.context,
                    "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", OfflineUtilsCreatorStub::asInterface))
                    .newOfflineUtils(wrappedContext, this.adapterCreator, 210402000);
        } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
        }
        return offlineUtils;
    }

    @Override
    public final Object createFromRemote(ClientApi clientApi) {
        // Unlike createOfflineUtils, this catches nothing, so failures reach the caller.
        return clientApi.createOfflineUtils(ObjectWrapper.wrap(this.context), this.adapterCreator, 210402000);
    }
}

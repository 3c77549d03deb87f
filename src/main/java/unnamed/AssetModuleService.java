/*
 * Declares the binder calls made to the asset-pack service. Each call names the calling package,
 * describes the packs in Bundles and returns nothing, with its outcome arriving later through the
 * PlayCoreCallback. A broken binder link throws RemoteException instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/** The asset-pack service of the Play Store; each call answers through the callback. */
public interface AssetModuleService extends IInterface {
    void requestPackTransfer(String packageName, Bundle packs, Bundle options, PlayCoreCallback callback) throws RemoteException;

    void requestPackCancel(String packageName, Bundle packs, Bundle options, PlayCoreCallback callback) throws RemoteException;

    /**
     * Only the list request takes its packs as a List of Bundles. The info and removal requests
     * take a single pack Bundle and no options Bundle.
     */
    void requestPackList(String packageName, List<Bundle> packs, Bundle options, PlayCoreCallback callback) throws RemoteException;

    void requestPackInfo(String packageName, Bundle pack, PlayCoreCallback callback) throws RemoteException;

    void requestPackSize(String packageName, Bundle packs, Bundle options, PlayCoreCallback callback) throws RemoteException;

    void requestPackRemoval(String packageName, Bundle pack, PlayCoreCallback callback) throws RemoteException;

    void requestPackExtras(String packageName, Bundle packs, Bundle options, PlayCoreCallback callback) throws RemoteException;
}

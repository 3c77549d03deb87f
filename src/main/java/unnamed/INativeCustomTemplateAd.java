package unnamed;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import java.util.List;

/**
 * The binder interface of a native custom template ad; each method has the transaction code its
 * stub dispatches.
 */
public interface INativeCustomTemplateAd extends android.os.IInterface {
    /** 1: the text asset of the given name. */
    String getText(String assetName) throws RemoteException;

    /** 2: the image asset of the given name. */
    INativeAdImage getImage(String assetName) throws RemoteException;

    /** 3: the names of the available assets. */
    List<String> getAvailableAssetNames() throws RemoteException;

    /** 4: the custom template id. */
    String getCustomTemplateId() throws RemoteException;

    /** 5: performs a click on the given asset. */
    void performClick(String assetName) throws RemoteException;

    /** 6: records an impression. */
    void recordImpression() throws RemoteException;

    /** 7: the video controller. */
    IVideoController getVideoController() throws RemoteException;

    /** 8: destroys the ad. */
    void destroy() throws RemoteException;

    /** 9: the wrapped ad object. */
    IObjectWrapper m() throws RemoteException;

    /** 10: whether the given view was taken. */
    boolean V(IObjectWrapper view) throws RemoteException;

    boolean r() throws RemoteException;

    boolean o() throws RemoteException;

    /** 14: hands the ad a wrapped view. */
    void y2(IObjectWrapper view) throws RemoteException;

    void x() throws RemoteException;
}

/*
 * Sends each INativeCustomTemplateAd call over a binder as a numbered transaction under the
 * descriptor given to the base class. Two call helpers write the single argument, either a string
 * or a strong interface. Three reply helpers each read one value and recycle the reply. Each
 * public method is one request plus, where a value comes back, one read through those helpers.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import java.util.List;

/**
 * Client side of INativeCustomTemplateAd.
 */
public final class NativeCustomTemplateAdProxy extends BaseBinderProxy implements INativeCustomTemplateAd {
    public NativeCustomTemplateAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    /**
     * Builds a request with one string argument and sends it under the given code; the caller owns
     * the reply and must recycle it.
     */
    private Parcel call(int code, String value) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(value);
        return transact(code, data);
    }

    /**
     * Same as the string form, but writes the wrapper as a strong interface binder.
     */
    private Parcel call(int code, IObjectWrapper value) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, value);
        return transact(code, data);
    }

    /**
     * The reply is recycled as soon as its single value is read, so it must not be touched
     * afterwards.
     */
    private static String string(Parcel reply) {
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    private static IBinder binder(Parcel reply) {
        IBinder value = reply.readStrongBinder();
        reply.recycle();
        return value;
    }

    private static boolean bool(Parcel reply) {
        boolean value = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return value;
    }

    @Override
    public final String getText(String assetName) throws RemoteException {
        // Transaction 1 carries the asset name, and the reply holds that asset's text.
        return string(call(1, assetName));
    }

    @Override
    public final INativeAdImage getImage(String assetName) throws RemoteException {
        // The binder from transaction 2 becomes an INativeAdImage through its asInterface.
        return INativeAdImage.asInterface(binder(call(2, assetName)));
    }

    @Override
    public final List<String> getAvailableAssetNames() throws RemoteException {
        // No helper reads a string list, so the reply is read and recycled inline.
        Parcel reply = transact(3, obtainParcel());
        List<String> names = reply.createStringArrayList();
        reply.recycle();
        return names;
    }

    @Override
    public final String getCustomTemplateId() throws RemoteException {
        return string(transact(4, obtainParcel()));
    }

    @Override
    public final void performClick(String assetName) throws RemoteException {
        // This reply carries no value, so it is recycled at once.
        call(5, assetName).recycle();
    }

    @Override
    public final void recordImpression() throws RemoteException {
        transact(6, obtainParcel()).recycle();
    }

    @Override
    public final IVideoController getVideoController() throws RemoteException {
        return IVideoController.asInterface(binder(transact(7, obtainParcel())));
    }

    @Override
    public final void destroy() throws RemoteException {
        transact(8, obtainParcel()).recycle();
    }

    @Override
    public final IObjectWrapper m() throws RemoteException {
        // The binder in the reply to transaction 9 is wrapped as an IObjectWrapper.
        return IObjectWrapper.Stub.asInterface(binder(transact(9, obtainParcel())));
    }

    @Override
    public final boolean V(IObjectWrapper view) throws RemoteException {
        // Transaction 10 sends the wrapper as a strong binder and reads a boolean back.
        return bool(call(10, view));
    }

    @Override
    public final boolean r() throws RemoteException {
        // Transactions 12 and 13 take no arguments and each return one boolean.
        return bool(transact(12, obtainParcel()));
    }

    @Override
    public final boolean o() throws RemoteException {
        return bool(transact(13, obtainParcel()));
    }

    @Override
    public final void y2(IObjectWrapper view) throws RemoteException {
        // Transaction 14 sends the wrapper and expects no value back.
        call(14, view).recycle();
    }

    @Override
    public final void x() throws RemoteException {
        transact(15, obtainParcel()).recycle();
    }
}

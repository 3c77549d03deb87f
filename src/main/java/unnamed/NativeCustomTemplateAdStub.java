/*
 * Binder stub for INativeCustomTemplateAd: asInterface turns an IBinder into that interface, using
 * the local object when it exists and a proxy otherwise. Incoming calls arrive as numbered
 * transaction codes. handleTransaction reads each code's arguments from the data parcel, calls the
 * matching abstract method and writes the result to the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class NativeCustomTemplateAdStub extends InterfaceStub implements INativeCustomTemplateAd {
    /**
     * Returns null for a null binder and the local object when it lives in this process. Otherwise
     * the binder is wrapped in NativeCustomTemplateAdProxy.
     */
    public static INativeCustomTemplateAd asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This descriptor string must match the one passed to the superclass constructor, or the
        // local object is never found and a proxy is used even in-process.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        if (queryLocalInterface instanceof INativeCustomTemplateAd) {
            return (INativeCustomTemplateAd) queryLocalInterface;
        }
        return new NativeCustomTemplateAdProxy(iBinder);
    }

    public NativeCustomTemplateAdStub() {
        // Registers this object under the descriptor that asInterface and enforceInterface both
        // check.
        super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For every handled code the reply starts with writeNoException, followed by that code's
        // result if any, so the calling proxy has to read the reply back in this same order. For
        // example, code 1 reads one string argument, passes it to getText and writes the returned
        // string after the header.
        switch (code) {
            case 1:
                String text = getText(data.readString());
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 2:
                INativeAdImage image = getImage(data.readString());
                reply.writeNoException();
                // Interface results are written as strong binders so the caller gets a live
                // reference rather than a copy.
                ParcelUtils.writeStrongInterface(reply, image);
                return true;
            case 3:
                List<String> imageNames;
                imageNames = getAvailableAssetNames();
                reply.writeNoException();
                reply.writeStringList(imageNames);
                return true;
            case 4:
                String customTemplateId = getCustomTemplateId();
                reply.writeNoException();
                reply.writeString(customTemplateId);
                return true;
            case 5:
                performClick(data.readString());
                reply.writeNoException();
                return true;
            case 6:
                recordImpression();
                reply.writeNoException();
                return true;
            case 7:
                IVideoController videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, videoController);
                return true;
            case 8:
                destroy();
                reply.writeNoException();
                return true;
            case 9:
                IObjectWrapper options = m();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, options);
                return true;
            case 10:
                // The argument arrives as a strong binder and is wrapped back into an
                // IObjectWrapper before the call.
                boolean isValid = V(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, isValid);
                return true;
            case 11:
                // Code 11 calls no method and always answers with a null interface.
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                return true;
            case 12:
                boolean hasVideo = r();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, hasVideo);
                return true;
            case 13:
                boolean isMuted = o();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, isMuted);
                return true;
            case 14:
                y2(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 15:
                x();
                reply.writeNoException();
                return true;
            default:
                // Unknown codes return false so the Binder layer can report the call as unhandled.
                return false;
        }
    }
}

/*
 * A client-side Binder proxy for the certificates service. Each method fills a parcel from the
 * base class, sends it under a fixed transaction code and reads one result from the reply. The
 * interface descriptor goes to the base class together with the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class GoogleCertificatesApiProxy extends BaseBinderProxy implements GoogleCertificatesApi {

    public GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final CertificateResult getCertificateInfo(CertificateRequest request) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, request);
        Parcel reply = transact(6, data);

        CertificateResult result = ParcelUtils.readParcelable(reply, CertificateResult.CREATOR);

        // The reply is recycled only after the result has been read out of it.
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isValid() throws RemoteException {
        Parcel data = obtainParcel();
        Parcel reply = transact(7, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean checkCertificate(CertificateInfo certificateInfo, IObjectWrapper options) throws RemoteException{
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, certificateInfo);
        // The wrapper is written as a strong binder interface after the certificate info, and this
        // order must match the order in which the service reads.
        ParcelUtils.writeStrongInterface(data, options);
        Parcel reply = transact(5, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }
}

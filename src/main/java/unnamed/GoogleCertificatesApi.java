/*
 * Binder interface with three calls: look up certificate info for a request, report validity, and
 * check a certificate with wrapped options.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleCertificatesApi extends IInterface {
    CertificateResult getCertificateInfo(CertificateRequest request) throws RemoteException;

    boolean isValid() throws RemoteException;

    boolean checkCertificate(CertificateInfo certificateInfo, IObjectWrapper options) throws RemoteException;
}

/*
 * Holds a package name for a certificate query and serializes it with SafeParcelWriter: it opens
 * an object header, writes the name as field 1 and then finishes the header so its size is
 * recorded.
 */
package unnamed;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The package whose signing certificate is asked about. */
public final class CertificateRequest extends AbstractSafeParcelable {
    public final String packageName;

    public CertificateRequest(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

/*
 * Holds a pass flag and an optional message and moves them through a Parcel in SafeParcel form.
 * writeToParcel stores allowed as field 1 and message as field 2. CREATOR reads fields by id, in
 * any order, until the object's end, so both sides must keep the same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The answer to a certificate request: whether it passed, and why not. */
public final class CertificateResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertificateResult> CREATOR = new Parcelable.Creator<CertificateResult>() {
        @Override
        public CertificateResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // These defaults stand when a field is absent: allowed is false and message is null.
            boolean allowed = false;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId == 1) {
                    allowed = SafeParcelReader.readBoolean(parcel, header);
                } else if (fieldId == 2) {
                    message = SafeParcelReader.createString(parcel, header);
                } else {
                    // Fields with other ids are skipped rather than rejected, so a parcel that
                    // carries extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CertificateResult(allowed, message);
        }

        @Override
        public CertificateResult[] newArray(int size) {
            return new CertificateResult[size];
        }
    };
    public final boolean allowed;
    public final String message;

    public CertificateResult(boolean allowed, String message) {
        this.allowed = allowed;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, allowed);
        // With writeNull false, a null message is not written at all, and the reader then keeps
        // its null default.
        SafeParcelWriter.writeString(parcel, 2, message, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

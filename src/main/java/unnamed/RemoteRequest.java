/*
 * Carries a request to the cache service across a binder as a safe parcel. writeToParcel puts the
 * URL and the two header arrays under field ids 1 to 3 inside one object header, and CREATOR reads
 * them back by field id, in whatever order they appear.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A request to the HTTP assets cache service: the URL (field 1), header names (2) and values (3).
 */
public final class RemoteRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RemoteRequest> CREATOR = new Parcelable.Creator<RemoteRequest>() {
        @Override
        public RemoteRequest createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String url = null;
            String[] names = null;
            String[] values = null;
            // Reads fields up to the object's end offset. A field absent from the parcel leaves
            // its value null, and an id other than 1 to 3 is skipped, so parcels with extra fields
            // still decode.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        url = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        names = SafeParcelReader.createStringArray(parcel, header);
                        break;
                    case 3:
                        values = SafeParcelReader.createStringArray(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading did not stop exactly at the object's end, so a wrong field length
            // is caught here instead of spoiling later reads of the parcel.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new RemoteRequest(url, names, values);
        }

        @Override
        public RemoteRequest[] newArray(int size) {
            return new RemoteRequest[size];
        }
    };
    public final String url;
    public final String[] headerNames;
    public final String[] headerValues;

    public RemoteRequest(String url, String[] headerNames, String[] headerValues) {
        this.url = url;
        this.headerNames = headerNames;
        this.headerValues = headerValues;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes nothing, so a null field is absent from the parcel and
        // comes back null from CREATOR.
        SafeParcelWriter.writeString(parcel, 1, url, false);
        SafeParcelWriter.writeStringArray(parcel, 2, headerNames, false);
        SafeParcelWriter.writeStringArray(parcel, 3, headerValues, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

/*
 * Carries the cache service's reply across a binder as a safe parcel with eight fields: an error
 * flag and message, then a status code, body bytes, two string arrays, a content length and a
 * metadata string. CREATOR decodes them by field id into the constructor, and writeToParcel writes
 * them back under ids 1 to 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The answer of the HTTP assets cache service: an error (fields 1, 2) or the response (3 to 8).
 */
public final class RemoteResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RemoteResponse> CREATOR = new Parcelable.Creator<RemoteResponse>() {
        @Override
        public RemoteResponse createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // These are the values of fields absent from the parcel: false, null and zero, but
            // empty arrays for keys and values. A reply written with null key or value arrays
            // therefore decodes with empty arrays, while the body and strings stay null.
            boolean hasError = false;
            String errorMessage = null;
            int statusCode = 0;
            byte[] body = null;
            String[] keys = new String[0];
            String[] values = new String[0];
            long contentLength = 0;
            String metadata = null;
            // Reading stops at the object's end offset, and unknown field ids are skipped instead
            // of failing the decode.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: hasError = SafeParcelReader.readBoolean(parcel, header); break;
                    case 2: errorMessage = SafeParcelReader.createString(parcel, header); break;
                    case 3: statusCode = SafeParcelReader.readInt(parcel, header); break;
                    case 4: body = SafeParcelReader.createByteArray(parcel, header); break;
                    case 5: keys = SafeParcelReader.createStringArray(parcel, header); break;
                    case 6: values = SafeParcelReader.createStringArray(parcel, header); break;
                    case 7: contentLength = SafeParcelReader.readLong(parcel, header); break;
                    case 8: metadata = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if the reads did not end exactly at the object's end offset.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new RemoteResponse(hasError, errorMessage, statusCode, body, keys, values, contentLength, metadata);
        }

        @Override
        public RemoteResponse[] newArray(int size) {
            return new RemoteResponse[size];
        }
    };
    public final boolean hasError;
    public final String errorMessage;
    public final int statusCode;
    public final byte[] body;
    public final String[] keys;
    public final String[] values;
    public final long contentLength;
    public final String metadata;

    public RemoteResponse(boolean hasError, String errorMessage, int statusCode, byte[] body, String[] keys, String[] values, long contentLength, String metadata) {
        this.hasError = hasError;
        this.errorMessage = errorMessage;
        this.statusCode = statusCode;
        this.body = body;
        this.keys = keys;
        this.values = values;
        this.contentLength = contentLength;
        this.metadata = metadata;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The primitive fields 1, 3 and 7 are always written; the nullable fields 2, 4, 5, 6 and 8
        // are left out when null because of the false flag.
        SafeParcelWriter.writeBoolean(parcel, 1, hasError);
        SafeParcelWriter.writeString(parcel, 2, errorMessage, false);
        SafeParcelWriter.writeInt(parcel, 3, statusCode);
        SafeParcelWriter.writeByteArray(parcel, 4, body, false);
        SafeParcelWriter.writeStringArray(parcel, 5, keys, false);
        SafeParcelWriter.writeStringArray(parcel, 6, values, false);
        SafeParcelWriter.writeLong(parcel, 7, contentLength);
        SafeParcelWriter.writeString(parcel, 8, metadata, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

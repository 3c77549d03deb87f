package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import com.google.android.gms.common.util.IOUtils;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a parcelable that a service wrote, as marshalled parcel bytes, into a file descriptor.
 */
public final class ParcelReader {
    public final ParcelFileDescriptor descriptor;

    public ParcelReader(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Returns null when the descriptor is missing or cannot be read. */
    public final <T extends Parcelable> T readParcelable(Parcelable.Creator<T> creator) {
        if (descriptor == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(descriptor)) {
            byte[] bytes = IOUtils.readInputStreamFully(in, false);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (IOException e) {
            AfmaLogger.error("Could not read from parcel file descriptor: " + e);
            return null;
        } finally {
            parcel.recycle();
        }
    }
}

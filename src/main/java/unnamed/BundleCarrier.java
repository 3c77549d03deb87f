/*
 * Carries a name and a Bundle across a binder in SafeParcelable form; the creator must read back
 * field 1 as the name and field 2 as the bundle to match writeToParcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A named Bundle sent across a binder as a SafeParcelable: field 1 is the name, field 2 the bundle.
 */
public final class BundleCarrier extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleCarrier> CREATOR = new BundleCarrierCreator();
    public final String name;
    public final Bundle value;

    public BundleCarrier(String name, Bundle value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is begun before the fields and finished after them so the object's total
        // length is recorded around them; with writeNull false, a null name or bundle is left out
        // rather than written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.writeBundle(parcel, 2, value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

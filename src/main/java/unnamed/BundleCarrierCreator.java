/*
 * Rebuilds a BundleCarrier from a parcel in the SafeParcelable layout, where field 1 holds a
 * string name and field 2 holds a Bundle value. A field that is absent from the parcel stays null
 * in the result.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleCarrierCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel p) {
    // validateObjectHeader returns the position where this object's data ends, and the loop reads
    // field headers until it reaches that position.
    int v = SafeParcelReader.validateObjectHeader(p);
    String name = null;
    Bundle value = null;
    while (p.dataPosition() < v) {
      int header = SafeParcelReader.readHeader(p);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          name = SafeParcelReader.createString(p, header);
          break;
        case 2:
          value = SafeParcelReader.createBundle(p, header);
          break;
        default:
          // Unknown field ids are skipped rather than rejected, so parcels carrying extra fields
          // still decode.
          SafeParcelReader.skipUnknownField(p, header);
          break;
      }
    }
    // Fails if reading stopped at any position other than the recorded end.
    SafeParcelReader.ensureAtEnd(p, v);
    return new BundleCarrier(name, value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BundleCarrier[size];
  }
}

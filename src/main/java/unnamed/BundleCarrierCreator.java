package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCarrierCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel p) {
    int v = ParcelReader.beginHeader(p);
    String name = null;
    Bundle value = null;
    // Fields are read by id up to the end position from the header. Unknown ids are skipped, and
    // fields that are absent stay null.
    while (p.dataPosition() < v) {
      int header = ParcelReader.readHeader(p);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          name = ParcelReader.readString(p, header);
          break;
        case 2:
          value = ParcelReader.readBundle(p, header);
          break;
        default:
          ParcelReader.skipField(p, header);
          break;
      }
    }
    ParcelReader.finishHeader(p, v);
    return new BundleCarrier(name, value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BundleCarrier[size];
  }
}

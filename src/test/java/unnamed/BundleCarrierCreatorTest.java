/*
 * Checks BundleCarrier's SafeParcelable form. The first test writes a carrier and reads it back
 * through its CREATOR. The second writes the object header by hand with SafeParcelWriter, to show
 * how the reader treats a field it does not know and a field that is missing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleCarrierCreatorTest {
    @Test
    public void carrierSurvivesTheParcel() {
        Bundle value = new Bundle();
        value.putInt("count", 3);
        Parcel parcel = Parcel.obtain();
        new BundleCarrier("extras", value).writeToParcel(parcel, 0);
        // Writing left the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        BundleCarrier read = BundleCarrier.CREATOR.createFromParcel(parcel);
        assertEquals("extras", read.name);
        assertEquals(3, read.value.getInt("count"));
        parcel.recycle();
    }

    @Test
    public void unknownFieldsAreSkippedAndMissingOnesStayNull() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // BundleCarrier does not read field 7. Writing it before field 1 shows the reader skipping
        // it by its size and still finding the name.
        SafeParcelWriter.writeString(parcel, 7, "later version", false);
        SafeParcelWriter.writeString(parcel, 1, "name", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // This int is written after the object's end; reading 42 back afterwards shows that
        // createFromParcel stopped at that end.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        BundleCarrier read = BundleCarrier.CREATOR.createFromParcel(parcel);
        assertEquals("name", read.name);
        // No bundle field was written, so value stays null.
        assertNull(read.value);
        assertEquals(42, parcel.readInt());
        parcel.recycle();
    }
}

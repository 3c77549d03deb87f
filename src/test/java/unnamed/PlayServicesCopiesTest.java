/*
 * Tests utilities copied from Play services. It checks a Murmur3 hash against fixed values and
 * over a sub-range, standard and URL-safe Base64, a ResultParcel surviving a parcel round trip,
 * and an ExtrasStore that keeps the first value it sees for each key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesCopiesTest {
    @Test
    public void murmur3HashMatchesTheReferenceValues() {
        byte[] hello = "hello".getBytes(StandardCharsets.US_ASCII);
        // Seed 0 over the whole array; each result must equal the fixed constant.
        assertEquals(0x248bfa47, Murmur3Hash.hash(hello, 0, hello.length, 0));
        byte[] fox = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0x2e4ff723, Murmur3Hash.hash(fox, 0, fox.length, 0));
    }

    @Test
    public void murmur3HashReadsOnlyTheGivenRange() {
        byte[] padded = "xxhelloyy".getBytes(StandardCharsets.US_ASCII);
        // Offset 2 and length 5 cover just "hello" inside the padding. The hash must equal that of
        // plain "hello", so bytes outside the range play no part.
        assertEquals(0x248bfa47, Murmur3Hash.hash(padded, 2, 5, 0));
    }

    @Test
    public void base64UrlEncodingIsWebSafeWithoutPaddingOrWrap() {
        byte[] data = {(byte) 0xfb, (byte) 0xff};
        // 0xfb 0xff split into the 6-bit groups 62, 63, 60, which are "+/8" in the standard
        // alphabet, then padding and a newline. The URL-safe form swaps "+" and "/" for "-" and
        // "_" and drops both the padding and the newline.
        assertEquals("+/8=\n", Base64Utils.encodeBase64(data));
        assertEquals("-_8", Base64Utils.encodeBase64Url(data));
    }

    @Test
    public void resultParcelSurvivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        // The last field is null, to show a null string also survives the round trip.
        new ResultParcel("text", true, 7, null).writeToParcel(parcel, 0);
        // Rewinds so the creator reads from the first byte written.
        parcel.setDataPosition(0);
        ResultParcel read = (ResultParcel) new ResultParcelCreator().createFromParcel(parcel);
        // The parcel is recycled before the asserts, so the values must already be held by the new
        // object.
        parcel.recycle();
        assertEquals("text", read.text);
        assertEquals(true, read.enabled);
        assertEquals(7, read.code);
        assertEquals(null, read.message);
    }

    @Test
    public void extrasStoreKeepsTheFirstValueOfEachKey() {
        ExtrasStore store = new ExtrasStore();
        android.os.Bundle first = new android.os.Bundle();
        first.putBoolean("usingExtractorStream", true);
        store.mergeExtras(first);
        android.os.Bundle second = new android.os.Bundle();
        second.putBoolean("usingExtractorStream", false);
        // A later merge with false for the same key doesn't replace the first value.
        store.mergeExtras(second);
        assertEquals(true, store.isUsingExtractorStream());
        // A store with no extras answers false.
        assertFalse(new ExtrasStore().isUsingExtractorStream());
    }
}

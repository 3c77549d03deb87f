/*
 * Tests the binder stub for native custom template ads. A proxy built around a local stub must
 * pass its calls through to the ad's methods and bring back their answers. asInterface on the stub
 * must return the stub itself, and a transaction code the stub doesn't know must not be handled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeCustomTemplateAdStubTest {
    /** A template ad with two text assets that records the calls it gets. */
    static final class Ad extends NativeCustomTemplateAdStub {
        /**
         * Records the void calls that reach the ad, in order; getters add nothing here.
         */
        final List<String> calls = new ArrayList<>();

        @Override public String getText(String assetName) { return "text of " + assetName; }
        @Override public INativeAdImage getImage(String assetName) { return null; }
        @Override public List<String> getAvailableAssetNames() { return Arrays.asList("headline", "body"); }
        @Override public String getCustomTemplateId() { return "10063170"; }
        @Override public void performClick(String assetName) { calls.add("click " + assetName); }
        @Override public void recordImpression() { calls.add("impression"); }
        @Override public IVideoController getVideoController() { return null; }
        @Override public void destroy() { calls.add("destroy"); }
        @Override public IObjectWrapper m() { return null; }
        /**
         * True only when the wrapped view unwraps to a non-null object.
         */
        @Override public boolean V(IObjectWrapper view) { return ObjectWrapper.unwrap(view) != null; }
        @Override public boolean r() { return true; }
        @Override public boolean o() { return false; }
        @Override public void y2(IObjectWrapper view) { calls.add("view"); }
        @Override public void x() { calls.add("x"); }
    }

    @Test
    public void callsThroughTheBinderReachTheAdAndAnswer() throws Exception {
        Ad ad = new Ad();
        // The ad itself serves as the binder the proxy calls through.
        NativeCustomTemplateAdProxy client = new NativeCustomTemplateAdProxy(ad);
        assertEquals("text of headline", client.getText("headline"));
        assertEquals(Arrays.asList("headline", "body"), client.getAvailableAssetNames());
        assertEquals("10063170", client.getCustomTemplateId());
        assertTrue(client.r());
        client.performClick("body");
        client.recordImpression();
        // Only the two void calls are recorded, in call order; getText, getAvailableAssetNames,
        // getCustomTemplateId and r() add nothing.
        assertEquals(Arrays.asList("click body", "impression"), ad.calls);
        // A local stub is returned as is, with no proxy around it.
        assertSame(ad, NativeCustomTemplateAdStub.asInterface(ad));
    }

    @Test
    public void unknownCodeIsNotHandled() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The data starts with the interface token so the header matches. That way the false
        // result can come only from the unknown code 99.
        data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        // Rewinds the parcel so transact reads it from the start.
        data.setDataPosition(0);
        assertFalse(new Ad().transact(99, data, reply, 0));
        data.recycle();
        reply.recycle();
    }
}

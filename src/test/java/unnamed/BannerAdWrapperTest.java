/*
 * Checks that a banner load that finds no ad is reported through the AdListener. The wrapper takes
 * the context, suppliers for the ad unit and the version, and a LoadedAdConfig. With a null
 * request and nothing to serve, the listener must get exactly one no-fill error and the banner
 * must stay not ready.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerAdWrapperTest {
    @Test
    public void loadEndsWithoutAnAdAndTellsTheListener() {
        List<Integer> errors = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                errors.add(errorCode);
            }
        };
        BannerAdWrapper banner = new BannerAdWrapper(RuntimeEnvironment.getApplication(), () -> "unit-1",
                () -> new VersionInfo("afma-sdk-a-v1"), new LoadedAdConfig(null), listener);
        banner.loadAd(null);
        // The failure reaches the listener through the main looper, so the looper must be drained
        // before the errors are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        // In the ads library, ERROR_CODE_NO_FILL is 3.
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, (int) errors.get(0));
        assertFalse(banner.isReady());
        assertEquals("afma-sdk-a-v1", banner.getVersion());
    }
}

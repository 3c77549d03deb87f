/*
 * Tests the interstitial gate's rules: whether an ad type may show, and that with no ad loaded
 * each entry point answers false through its callback, so the caller goes on at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import defpackage.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InterstitialAdGateTest {
    /**
     * JUnit creates a new test instance for each test, so results starts empty each time and
     * records the callback values in order.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final Function1<Boolean, Unit> callback = shown -> {
        results.add(shown);
        return Unit.INSTANCE;
    };

    @Test
    public void adTypeNullOrMinusOneNeverShowsZeroAlwaysOneNeverNAtRandom() {
        assertFalse(InterstitialAdGate.isValidAdType(null));
        assertFalse(InterstitialAdGate.isValidAdType(-1));
        assertTrue(InterstitialAdGate.isValidAdType(0));
        assertFalse(InterstitialAdGate.isValidAdType(1));
        Set<Boolean> seen = new HashSet<>();
        // Two hundred draws for type 3 are expected to yield both true and false, so the answer
        // for such a type is random. With that many tries it is very unlikely that one outcome
        // never appears.
        for (int i = 0; i < 200; i++) seen.add(InterstitialAdGate.isValidAdType(3));
        assertEquals(2, seen.size());
    }

    @Test
    public void withNoAdReadyTheGateCallsBackWithFalseSoTheNextScreenOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called once with true and once with false. Both answers are already recorded when the
        // calls return, so the callback runs before the gate returns when no ad is ready.
        InterstitialAdGate.checkInterstitialTime(activity, true, callback);
        InterstitialAdGate.checkInterstitialTime(activity, false, callback);
        assertEquals(List.of(false, false), results);
    }

    @Test
    public void showWithNoAdCallsBackAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback must have fired with false before show returns, as the assert right after
        // checks.
        InterstitialAdGate.show(activity, InterstitialAdGate.getPlacement(0), callback);
        assertEquals(List.of(false), results);
    }
}

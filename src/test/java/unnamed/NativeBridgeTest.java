/*
 * Tests NativeBridge against a service that can be initialised and closed but lacks a signal
 * method, with a reporter and a collector that record what they get. Lifecycle calls must reach
 * the service, and close must report a latency. Asking for signals must give null and report an
 * error, or throw SignalException with its code. View signals must carry the activity, and signal
 * bytes must encode to fixed text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {
    /** A signal service that can be initialised and closed but has no signal method. */
    public static final class Service {
        /**
         * Set by close, so a test can see that the bridge passed its close on to the service.
         */
        public boolean closed;

        /**
         * Its true result is what bridge.init() is expected to return.
         */
        public Boolean init() {
            return true;
        }

        public void close() {
            closed = true;
        }
    }

    /**
     * Each report adds "latency <code>" or "error <code>" in the order it arrives; the tests read
     * index 0 as the first report.
     */
    private final List<String> reports = new ArrayList<>();
    /**
     * collectViewSignals hands back this same map on each call, so whatever the bridge adds to it
     * stays visible to the test afterwards.
     */
    private final Map<String, Object> viewSignals = new HashMap<>();
    private final EventReporter reporter = new EventReporter() {
        @Override
        public void reportLatency(int code, long millis) {
            reports.add("latency " + code);
        }

        @Override
        public void reportError(int code, long millis, Exception error) {
            reports.add("error " + code);
        }
    };
    private final SignalCollector collector = new SignalCollector() {
        @Override
        public Map<String, Object> collectTokenSignals() {
            // Token and general signals come back as a fresh empty map on each call.
            return new HashMap<>();
        }

        @Override
        public Map<String, Object> collectSignals() {
            return new HashMap<>();
        }

        @Override
        public Map<String, Object> collectViewSignals() {
            return viewSignals;
        }
    };

    @Test
    public void lifecycleCallsReachTheServiceAndCloseIsTimed() throws Exception {
        Service service = new Service();
        NativeBridge bridge = new NativeBridge(service, null, collector, reporter);
        assertTrue(bridge.init());
        bridge.close();
        assertTrue(service.closed);
        // The first report must be the latency that close records, with code 3001.
        assertEquals("latency 3001", reports.get(0));
    }

    @Test
    public void failingSignalCallGivesNoSignalAndIsReported() {
        NativeBridge bridge = new NativeBridge(new Service(), null, collector, reporter);
        // With no signal method on the service, the call gives null, and the reporter gets error
        // 2007 as its first entry.
        assertNull(bridge.getSignals(RuntimeEnvironment.getApplication(), "request"));
        assertEquals("error 2007", reports.get(0));
        try {
            // getVersion throws instead of returning; the code on the exception must be 2006.
            bridge.getVersion();
            fail();
        } catch (SignalException e) {
            assertEquals(2006, e.code);
        }
    }

    @Test
    public void viewSignalsCarryTheActivity() {
        // The activity is only created, not set up, since the test checks the same object comes
        // back under "act".
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new NativeBridge(new Service(), null, collector, reporter)
            .getViewSignals(RuntimeEnvironment.getApplication(), "request", null, activity);
        assertSame(activity, viewSignals.get("act"));
    }

    @Test
    public void signalBytesAreWrappedInAWebSafeSignalMessage() {
        // Three bytes encode to the fixed expected text, and null input gives null.
        assertEquals("CAESAwECAw", NativeBridge.toBase64String(new byte[] {1, 2, 3}));
        assertNull(NativeBridge.toBase64String(null));
    }
}

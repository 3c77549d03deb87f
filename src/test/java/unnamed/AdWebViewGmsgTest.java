/*
 * Checks two message handlers against a real AdWebView built through WebViewFactory. Each handler
 * receives the view and a parameter map. CustomCloseHandler sets the view's customClose flag, and
 * ServiceActionHandler calls the view's serviceController. The controller is swapped for a
 * recorder so the order of the calls can be compared as one string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewGmsgTest {
    /**
     * Apart from the context and the VersionInfo, the factory arguments are null, empty or false;
     * the version string is read back through getAdConfig.
     */
    private static AdWebView create() throws Exception {
        return (AdWebView) WebViewFactory.create(RuntimeEnvironment.getApplication(), null, "", false, false,
                null, null, new VersionInfo("afma-sdk-a-v1"), null, null, null, null, null, null);
    }

    @Test
    public void customCloseGmsgSetsTheFlagOnlyForOne() throws Exception {
        AdWebView webView = create();
        assertEquals("afma-sdk-a-v1", webView.getAdConfig().version);
        // Only the value "1" sets the flag; the next call with "true" clears it again.
        new CustomCloseHandler().handle(webView, Collections.singletonMap("custom_close", "1"));
        assertTrue(webView.customClose);
        new CustomCloseHandler().handle(webView, Collections.singletonMap("custom_close", "true"));
        assertFalse(webView.customClose);
    }

    @Test
    public void serviceGmsgStartsStopsAndCancels() throws Exception {
        StringBuilder calls = new StringBuilder();
        AdWebView webView = create();
        // The recorder is installed before any handler runs, so every call lands in calls.
        webView.serviceController = new ServiceController() {
            @Override public void start() { calls.append("start "); }
            @Override public void stop() { calls.append("stop "); }
            @Override public void cancel() { calls.append("cancel "); }
        };
        ServiceActionHandler handler = new ServiceActionHandler();
        handler.handle(webView, Collections.singletonMap("start", ""));
        handler.handle(webView, Collections.singletonMap("cancel", ""));
        // A key other than start, stop or cancel triggers nothing, so the recorded string ends
        // after "cancel ".
        handler.handle(webView, Collections.singletonMap("other", ""));
        assertEquals("start cancel ", calls.toString());
    }
}

/*
 * Checks the exact text AfmaMessageSender hands to a MessageTarget for each kind of message. Page
 * records every call as one string, in call order, so each assertion compares the script or
 * message that was produced. Events are expected to arrive as a JavaScript call. JSON messages and
 * parameter maps are expected to arrive through sendMessage or sendJsonMessage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfmaMessageSenderTest {
    /** Records what the sender hands to the page. */
    static final class Page implements MessageTarget {
        final List<String> calls = new ArrayList<>();

        @Override
        public void sendMessage(String name, String message) {
            calls.add("message " + name + " " + message);
        }

        @Override
        public void sendJsonMessage(String name, JSONObject data) {
            calls.add("json " + name + " " + data);
        }

        @Override
        public void evaluateJavascript(String script) {
            calls.add("js " + script);
        }
    }

    @Test
    public void afmaEventIsWrappedInTheReceiveMessageCall() throws Exception {
        Page page = new Page();
        AfmaMessageSender.dispatchAfmaEvent(page, "onAdLoaded", new JSONObject().put("id", 7));
        // The "|| function() {}" fallback makes the script do nothing when the page has not
        // defined AFMA_ReceiveMessage.
        assertEquals(Arrays.asList("js (window.AFMA_ReceiveMessage || function() {})('onAdLoaded',{\"id\":7});"), page.calls);
    }

    @Test
    public void javascriptCallAndJsonMessageReachThePage() throws Exception {
        Page page = new Page();
        AfmaMessageSender.dispatchJavascriptCall(page, "loaded", "{\"a\":1}");
        AfmaMessageSender.sendJsonMessage(page, "state", new JSONObject().put("b", true));
        // The JSON message is expected at the page's sendMessage, as the object's string form, and
        // not at its sendJsonMessage.
        assertEquals(Arrays.asList("js loaded({\"a\":1});", "message state {\"b\":true}"), page.calls);
    }

    @Test
    public void paramsAreSentAsOneJsonObject() {
        Page page = new Page();
        // LinkedHashMap keeps key order, so the expected JSON has "name" before "sizes"; the list
        // becomes a JSON array.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", "x");
        params.put("sizes", Arrays.asList(1, 2));
        AfmaMessageSender.dispatchParams(page, "params", params);
        assertEquals(Arrays.asList("json params {\"name\":\"x\",\"sizes\":[1,2]}"), page.calls);
    }
}

/*
 * Sets the WebViewHost's custom-close flag to true only when "custom_close" is the string "1", and
 * to false when the key is absent or holds anything else.
 */
package unnamed;

import java.util.Map;

public final class CustomCloseHandler implements GmsgHandler {
    @Override
    public final void handle(Object webViewHostInstance, Map map) {
        WebViewHost webViewHost = (WebViewHost) webViewHostInstance;
        Object value = map.get("custom_close");
        webViewHost.setCustomClose("1".equals(value));
    }
}

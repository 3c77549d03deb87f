/*
 * Handles a message for a WebViewHost by checking the map's keys for start, stop or cancel and
 * calling the matching service-controller method.
 */
package unnamed;

import java.util.Map;

public final class ServiceActionHandler implements GmsgHandler {
    @Override
    public final void handle(Object o, Map map) {
        WebViewHost host = (WebViewHost) o;
        // Only the first key found, checked in the order start, stop, cancel, takes effect; map
        // values are ignored.
        if (map.keySet().contains("start")) {
            host.getServiceController().start();
        } else if (map.keySet().contains("stop")) {
            host.getServiceController().stop();
        } else if (map.keySet().contains("cancel")) {
            host.getServiceController().cancel();
        }
    }
}

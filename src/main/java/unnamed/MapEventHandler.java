/*
 * Handles a message by calling dispatch on the host's event sink when one exists, without reading
 * the map.
 */
package unnamed;

import java.util.Map;

public final class MapEventHandler implements GmsgHandler {
    @Override
    public final void handle(Object obj, Map map) {
        WebViewHost host = ((WebViewHost) obj);
        EventSink eventSink = host.getEventSink();
        if (eventSink != null) {
            eventSink.dispatch();
        }
    }
}

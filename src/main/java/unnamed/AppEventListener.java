/*
 * Routes an app-event message to a key-value listener, using the "name" parameter as the key and
 * "info" as the value. Events with no name are logged and dropped.
 */
package unnamed;

import java.util.Map;

public final class AppEventListener implements GmsgHandler<Object> {

    public final KeyValueListener handler;

    public AppEventListener(KeyValueListener handler) {
        this.handler = handler;
    }

    @Override
    public final void handle(Object type, Map<String, String> params) {
        String name = params.get("name");
        if (name == null) {
            AfmaLogger.warn("App event with no name parameter.");
            return;
        }
        handler.onKeyValue(name, params.get("info"));
    }
}

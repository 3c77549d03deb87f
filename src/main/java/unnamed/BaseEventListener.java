package unnamed;

import org.json.JSONObject;

/**
 * Receives JSON messages and raw script messages.
 */
public interface BaseEventListener {
    void onJsonMessage(String name, JSONObject data);

    void onRawMessage(String message);
}

package unnamed;

import org.json.JSONObject;

/**
 * Receives named messages, as text or as JSON.
 */
public interface PropertyLogger {
    void onMessage(String name, String message);

    void onJsonMessage(String name, JSONObject data);
}

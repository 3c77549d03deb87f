package unnamed;

import org.json.JSONObject;

/**
 * A page that receives messages and scripts from the ads host.
 */
public interface MessageTarget {
    void sendMessage(String name, String message);

    void sendJsonMessage(String name, JSONObject data);

    void evaluateJavascript(String script);
}

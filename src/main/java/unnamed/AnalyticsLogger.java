package unnamed;

import org.json.JSONObject;

/**
 * Logs analytics events, by name or as JSON.
 */
public interface AnalyticsLogger {
    void logEvent(String event);

    void logJson(JSONObject json);
}

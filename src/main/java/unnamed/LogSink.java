package unnamed;

import org.json.JSONObject;

/**
 * Where logged events end up.
 */
public interface LogSink {
    void log(AnalyticsEvent event);

    void logJson(JSONObject json);
}

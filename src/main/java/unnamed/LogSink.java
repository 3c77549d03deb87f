package unnamed;

import org.json.JSONObject;

/**
 * Where logged events end up.
 */
public interface LogSink {
    void log(LogEvent event);

    void logJson(JSONObject json);
}

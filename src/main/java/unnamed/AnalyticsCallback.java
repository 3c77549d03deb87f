/*
 * Callback that reports named events, either with no parameters, with a string of parameters or
 * with a JSON object of parameters.
 */
package unnamed;

import org.json.JSONObject;

public interface AnalyticsCallback {
    void onEvent(String event);

    void onStringEvent(String event, String params);

    void onJsonEvent(String event, JSONObject params);
}

package unnamed;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the ads client.
 */
public final class AdJsonUtil {
    /**
     * Converts a map to JSON; nested maps, collections and arrays become JSON objects and arrays.
     */
    public final JSONObject toJsonObject(Map<?, ?> params) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            json.put(String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
        }
        return json;
    }
}

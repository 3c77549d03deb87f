package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Collects bundle extras, keeping the first non-null value seen for each key. */
public final class ExtrasStore {

    /**
     * This map is accessed only inside synchronized methods of this store.
     */
    public final Map<String, Object> extras;

    /** Instantiates a new store for extras. */
    public ExtrasStore() {
        extras = new HashMap<>();
    }

    /** Adds each non-null entry whose key has no value in this store yet. */
    public synchronized void mergeExtras(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // A key that already holds a value keeps it. A null value in the incoming bundle never
            // replaces or removes an entry.
            if (value != null && this.extras.get(key) == null) {
                this.extras.put(key, value);
            }
        }
    }

    /** Returns the stored "usingExtractorStream" flag, or false if it is not a Boolean. */
    public synchronized boolean isUsingExtractorStream() {
        // A missing key and a non-Boolean value both yield false.
        Object value = extras.get("usingExtractorStream");
        return !(value instanceof Boolean) ? false : (Boolean) value;
    }
}

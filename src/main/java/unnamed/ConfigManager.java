/*
 * Single shared reader of ads flags that turns a ConfigKey into its stored value, or into its
 * default when there is no store or no entry.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads ads flags from the flag store, falling back to each flag's default.
 */
public final class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();
    public volatile SharedPreferences prefs;

    public static ConfigManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getValue(ConfigKey<T> key) {
        // Reads the volatile field once, so the check and the read below use the same store even
        // if init swaps it meanwhile.
        SharedPreferences prefs = this.prefs;
        if (prefs == null || !prefs.contains(key.name)) {
            return key.defaultValue;
        }
        // Chooses the getter by the default's runtime type: TIMEOUT_KEY's default 100 is an
        // Integer, so getInt is used, and a String default uses getString.
        Object value = key.defaultValue instanceof Boolean ? (Object) prefs.getBoolean(key.name, false)
                : key.defaultValue instanceof Integer ? (Object) prefs.getInt(key.name, 0)
                : key.defaultValue instanceof Long ? (Object) prefs.getLong(key.name, 0L)
                : prefs.getString(key.name, null);
        return (T) value;
    }
}

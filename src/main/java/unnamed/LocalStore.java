/*
 * Wraps the app-private SharedPreferences file "sdk_local_store". get builds a new wrapper on
 * every call, and clear empties the whole file asynchronously through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine SDK's local key-value store.
 */
public class LocalStore {

    private final SharedPreferences preferences;

    private LocalStore(Context context) {
        preferences = context.getSharedPreferences("sdk_local_store", Context.MODE_PRIVATE);
    }

    public static LocalStore get(Context context) {
        return new LocalStore(context);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}

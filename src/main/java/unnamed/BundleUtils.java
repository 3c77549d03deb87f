package unnamed;

import android.os.Bundle;

/**
 * Puts an analytics value into a Bundle by its type; other types go in as text.
 */
public final class BundleUtils {
    public static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof String) bundle.putString(key, (String) value);
        else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
        else if (value instanceof Long) bundle.putLong(key, (Long) value);
        else if (value instanceof Float) bundle.putFloat(key, (Float) value);
        else if (value instanceof Double) bundle.putDouble(key, (Double) value);
        else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
        else if (value != null) bundle.putString(key, value.toString());
    }
}

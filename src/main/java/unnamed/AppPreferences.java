package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine SDK's preferences, open once VideoCore.init has run (null before).
 */
public class AppPreferences {

    private static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences get() {
        return preferences;
    }
}

package unnamed;

import android.util.Log;

/**
 * The ads client's log, under the tag "Ads".
 */
public final class AfmaLogger {
    public static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}

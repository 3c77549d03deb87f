package unnamed;

import android.util.Log;

/**
 * The composer's error log, over android.util.Log.
 */
public class ErrorLog {

    private static final String TAG = "VirtualVideo";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}

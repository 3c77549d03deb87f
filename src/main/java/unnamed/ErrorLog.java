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

    private static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /** Turns the debug output on or off (the recorder's debug switch). */
    public static void setEnabled(boolean on) {
        enabled = on;
    }
}

package com.rd.recorder;

import android.util.Log;

/**
 * The recorder's debug log: lines and exceptions go to android.util.Log when debugging is on
 * (RecorderCore2.setDebugEnabled).
 */
public class DebugLog {

    private static final String TAG = "RecorderCore";

    public static void log(String msg) {
        if (RecorderCore2.getInstance().isDebugEnabled()) {
            Log.d(TAG, msg);
        }
    }

    public static void log(Throwable e) {
        if (RecorderCore2.getInstance().isDebugEnabled()) {
            Log.d(TAG, String.valueOf(e), e);
        }
    }

    /** An exception caught where it cannot be handled; always logged. */
    public static void report(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}

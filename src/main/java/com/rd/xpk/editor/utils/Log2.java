package com.rd.xpk.editor.utils;

import android.util.Log;

/**
 * The engine's log: android.util.Log, silenced unless the build is debuggable.
 */
public class Log2 {

    public static void d(String tag, String msg) {
        if (EditorUtils.getDebuggable())
            Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

package com.rd.xpk.editor.utils;

import android.content.Context;

/**
 * Loads the engine's native library. Nothing is loaded: the engine's native side is the plain Java
 * stand-in of stubs/ (see the README), reached through the editor's former native methods.
 */
public class NativeLoader {

    private static boolean loaded;

    public static synchronized boolean loadLibrary() {
        loaded = true;
        return true;
    }

    /** The recorder's libraries by name: likewise nothing is loaded. */
    public static synchronized boolean load(Context context, String name) {
        return loadLibrary();
    }
}

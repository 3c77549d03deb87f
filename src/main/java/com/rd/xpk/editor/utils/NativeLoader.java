package com.rd.xpk.editor.utils;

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
}

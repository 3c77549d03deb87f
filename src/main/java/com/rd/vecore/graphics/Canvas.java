package com.rd.vecore.graphics;

import android.graphics.Bitmap;

/**
 * The canvas a custom-draw object paints on: an android.graphics.Canvas over the render node's
 * bitmap.
 */
public class Canvas extends android.graphics.Canvas {

    public Canvas(Bitmap bitmap) {
        super(bitmap);
    }

    /** The engine's drawing needs no set-up beyond android.graphics. */
    public static void nativeInit() {
    }
}

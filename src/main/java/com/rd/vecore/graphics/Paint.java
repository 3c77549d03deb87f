package com.rd.vecore.graphics;

/**
 * The paint of the engine's canvas: an android.graphics.Paint.
 */
public class Paint extends android.graphics.Paint {
}

/*
 * Plain holder for one rendered frame's renderer, texture, index, timestamp, bounds, size and
 * transform.
 */
package com.rd.recorder;

public class FrameInfo {
    public GL2Renderer renderer;

    public int textureId;

    public int index;

    public double timestamp;

    public int[] bounds;

    public int[] size;

    public float[] transform;
}

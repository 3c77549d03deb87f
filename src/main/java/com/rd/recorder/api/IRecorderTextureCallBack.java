package com.rd.recorder.api;

/**
 * Lets the caller draw over the camera texture; returns the texture to encode.
 */
public interface IRecorderTextureCallBack {
    int onDrawFrame(int textureId, float[] matrix, int flags);
}

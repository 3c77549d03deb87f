package com.rd.recorder.api;

import android.opengl.GLSurfaceView;

/**
 * A recorder fed by the caller: it draws the frames on its own GL surface and hands in the audio.
 */
public interface IRecorderSourceCustom {
    boolean initialize(GLSurfaceView surfaceView, int width, int height);

    boolean audioEncodeAndTransmit(byte[] buffer);

    boolean audioMixEncodeAndTransmit(int track, byte[] buffer, float volume, int offset, int length);

    boolean videoEncodeAndTransmitBegin();

    boolean videoEncodeAndTransmitEnd();

    void recycle();
}

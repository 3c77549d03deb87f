package com.rd.recorder.api;

/**
 * Receives each camera preview frame (NV21), or null with a zero size when none is available.
 */
public interface IRecorderPreivewCallBack {
    void onPreviewFrame(byte[] data, int width, int height);
}

package com.rd.recorder;

/**
 * The recorder's video frame: the encoded size, the camera preview size, the surface size, rate,
 * bitrate and key frame interval, and the camera's facing and sensor rotation. toArray is the
 * layout handed to the native side.
 */
public class FrameSize {
    private int width = 640, height = 480;
    private int previewWidth = 640, previewHeight = 480;
    private int surfaceWidth, surfaceHeight;
    private int frameRate = 30;
    private int bitrate = 1500000;
    private int keyFrameTime = 1;
    private int sensorRotation;
    private boolean frontCamera;

    public void copy(FrameSize other) {
        width = other.width;
        height = other.height;
        previewWidth = other.previewWidth;
        previewHeight = other.previewHeight;
        surfaceWidth = other.surfaceWidth;
        surfaceHeight = other.surfaceHeight;
        frameRate = other.frameRate;
        bitrate = other.bitrate;
        keyFrameTime = other.keyFrameTime;
        sensorRotation = other.sensorRotation;
        frontCamera = other.frontCamera;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getKeyFrameTime() {
        return keyFrameTime;
    }

    public void setKeyFrameTime(int keyFrameTime) {
        this.keyFrameTime = keyFrameTime;
    }

    public void setSensorInfo(int sensorRotation, int frameRate) {
        this.sensorRotation = sensorRotation;
        this.frameRate = frameRate;
    }

    public int getSensorRotation() {
        return sensorRotation;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    /** width, height, preview width, preview height, surface width, surface height, fps, bitrate, key frame time, sensor rotation, front */
    public int[] toArray() {
        return new int[]{width, height, previewWidth, previewHeight, surfaceWidth, surfaceHeight, frameRate, bitrate,
                keyFrameTime, sensorRotation, frontCamera ? 1 : 0};
    }
}

/*
 * Setters return this so calls chain. Video and preview sizes go into the held FrameSize and audio
 * parameters into the held AudioConfig rather than into fields of their own, and the protected
 * getters hand out those same objects, so changes made through them show in the config. setConfig
 * replaces both with new objects and copies every field, after which the two configs no longer
 * share a FrameSize.
 */
package com.rd.recorder.api;

import com.rd.recorder.FrameSize;
import com.rd.xpk.editor.modal.AudioConfig;

/**
 * The recorder's settings: the video frame (size, camera size, rate, bitrate), the audio encoding,
 * and the camera switches. setConfig copies another config's settings into this one.
 */
public class RecorderConfig {

    /**
     * Starts at FrameSize's defaults: 640x480 for both video and preview, 30 fps, bitrate 1500000.
     */
    private FrameSize frameSize = new FrameSize();
    private AudioConfig audioConfig = new AudioConfig();
    private boolean enableFront = true;
    private boolean enableBeautify;
    private boolean enableFrontMirror;
    private boolean enableAutoFocus = true;
    private boolean enableAutoFocusRecording;
    private boolean enableHW = true;
    private boolean enableRecordingHint = true;
    private boolean enableLowPreview;
    private boolean enableLowBeautify;
    private boolean toggleVideoStabilization;
    private int beautifyLevel;
    /**
     * Kept apart from frameSize's own key frame time; setConfig copies both, but nothing in this
     * class keeps them equal.
     */
    private int keyFrameTime = 1;
    /**
     * Stored as given; no clamping to a camera's range happens in this class.
     */
    private int exposureCompensation;
    private int bufferTime;
    private String sourceRTSPUrl = "";

    /**
     * Keeps the caller's object rather than a copy, so later setVideoSize or setPreviewSize calls
     * also change that caller's FrameSize.
     */
    protected RecorderConfig setFrameSize(FrameSize frameSize) {
        this.frameSize = frameSize;
        return this;
    }

    protected FrameSize getFrameSize() {
        return frameSize;
    }

    protected AudioConfig getAudioConfig() {
        return audioConfig;
    }

    protected void setConfig(RecorderConfig cfg) {
        // A fresh FrameSize filled from cfg, so cfg and this config stop sharing one; later size
        // changes on either no longer reach the other.
        FrameSize size = new FrameSize();
        size.copy(cfg.frameSize);
        frameSize = size;
        // Built anew from cfg's configuration, so this config does not hold cfg's AudioConfig
        // object itself.
        audioConfig = new AudioConfig(cfg.audioConfig.getConfiguration());
        enableFront = cfg.enableFront;
        enableBeautify = cfg.enableBeautify;
        enableFrontMirror = cfg.enableFrontMirror;
        enableAutoFocus = cfg.enableAutoFocus;
        enableAutoFocusRecording = cfg.enableAutoFocusRecording;
        enableHW = cfg.enableHW;
        enableRecordingHint = cfg.enableRecordingHint;
        enableLowPreview = cfg.enableLowPreview;
        enableLowBeautify = cfg.enableLowBeautify;
        toggleVideoStabilization = cfg.toggleVideoStabilization;
        beautifyLevel = cfg.beautifyLevel;
        keyFrameTime = cfg.keyFrameTime;
        exposureCompensation = cfg.exposureCompensation;
        bufferTime = cfg.bufferTime;
        sourceRTSPUrl = cfg.sourceRTSPUrl;
    }

    /** The encoded video size. */
    public RecorderConfig setVideoSize(int width, int height) {
        frameSize.setSize(width, height);
        return this;
    }

    /** The camera preview size. */
    public RecorderConfig setPreviewSize(int width, int height) {
        // Only the preview size changes; the encoded size set by setVideoSize stays as it is.
        frameSize.setPreviewSize(width, height);
        return this;
    }

    /**
     * sampleRate is passed on as the input sample rate; the three values go straight to
     * AudioConfig without checks here.
     */
    public RecorderConfig setAudioEncodingParameters(int channels, int bitrate, int sampleRate) {
        audioConfig.setNumChannels(channels);
        audioConfig.setBitrate(bitrate);
        audioConfig.setInSamplerate(sampleRate);
        return this;
    }

    public boolean isEnableFront() {
        return enableFront;
    }

    public RecorderConfig setEnableFront(boolean enableFront) {
        this.enableFront = enableFront;
        return this;
    }

    public boolean isEnableBeautify() {
        return enableBeautify;
    }

    public RecorderConfig setEnableBeautify(boolean enableBeautify) {
        this.enableBeautify = enableBeautify;
        return this;
    }

    public boolean isEnableFrontMirror() {
        return enableFrontMirror;
    }

    public RecorderConfig setEnableFrontMirror(boolean enableFrontMirror) {
        this.enableFrontMirror = enableFrontMirror;
        return this;
    }

    public boolean isEnableAutoFocus() {
        return enableAutoFocus;
    }

    public RecorderConfig setEnableAutoFocus(boolean enableAutoFocus) {
        this.enableAutoFocus = enableAutoFocus;
        return this;
    }

    public boolean isEnableAutoFocusRecording() {
        return enableAutoFocusRecording;
    }

    public RecorderConfig setEnableAutoFocusRecording(boolean enableAutoFocusRecording) {
        this.enableAutoFocusRecording = enableAutoFocusRecording;
        return this;
    }

    public boolean isEnableHW() {
        return enableHW;
    }

    public RecorderConfig setEnableHW(boolean enableHW) {
        this.enableHW = enableHW;
        return this;
    }

    public boolean isEnableRecordingHint() {
        return enableRecordingHint;
    }

    public boolean isEnableLowPreview() {
        return enableLowPreview;
    }

    public boolean isEnableLowBeautify() {
        return enableLowBeautify;
    }

    public boolean isToggleVideoStabilization() {
        return toggleVideoStabilization;
    }

    public int getBeautifyLevel() {
        return beautifyLevel;
    }

    /**
     * Stored unchecked; this class enforces no range on the level.
     */
    public RecorderConfig setBeauitifyLevel(int beautifyLevel) {
        this.beautifyLevel = beautifyLevel;
        return this;
    }

    public int getKeyFrameTime() {
        return keyFrameTime;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    public RecorderConfig setExposureCompensation(int exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
        return this;
    }

    /** The live source address handed to the native side; empty for the camera. */
    public String getSourceRTSPUrl() {
        return sourceRTSPUrl;
    }

    public int getBufferTime() {
        return bufferTime;
    }
}

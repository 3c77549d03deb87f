package com.rd.recorder;

/**
 * What a CameraPreviewer is set up with: the output size and the camera to start with.
 */
public class PreviewerConfig {
    public int outputWidth = 640;
    public int outputHeight = 480;
    public boolean isEnableFront;
}

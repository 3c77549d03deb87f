package com.rd.recorder;

import android.hardware.Camera;

/**
 * Pinch zoom of the open camera: bound to the camera when it opens, it supplies the zoom the
 * camera parameters get.
 */
public interface ICameraZoomHandler {
    void setMainCamera(Camera camera);

    void initializeZoom();

    int getZoomValue();

    void setZoomState(int state);
}

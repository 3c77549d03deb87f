/*
 * Declares the previewer's controls; the effect, beauty, callback and zoom setters return
 * ICameraPreviewer so calls can be chained, while camera actions such as flash, switching and
 * exposure return a boolean.
 */
package com.rd.recorder.api;

import android.content.Context;
import android.view.SurfaceView;

import com.rd.recorder.ICameraPreviewerCallback;
import com.rd.recorder.ICameraZoomHandler;
import com.rd.recorder.PreviewerConfig;

import java.util.List;

/**
 * A camera preview without recording (RecorderCore2.getCameraPreviewer): camera, filters, beauty,
 * flash, exposure and the frames it reads back.
 */
public interface ICameraPreviewer {
    /**
     * Takes the config, the callback for prepare, camera and frame events, and the SurfaceView the
     * preview is drawn on.
     */
    void initialize(Context context, PreviewerConfig config, ICameraPreviewerCallback callback, SurfaceView view);

    void startPreview();

    void stopPreview();

    void onDestroy();

    boolean setFlashMode(boolean flash);

    boolean getFlashMode();

    void cameraAutoFocus();

    ICameraPreviewer enableBeautify(boolean beautify);

    ICameraPreviewer setColorEffect(String colorEffect);

    ICameraPreviewer setColorEffect(String center, String side, double blz);

    List<String> getSupportedColorEffects();

    ICameraPreviewer setBeautifyLevel(int progress);

    ICameraPreviewer setPreviewCallBack(IRecorderPreivewCallBack callback);

    ICameraPreviewer setTextureCallBack(IRecorderTextureCallBack callback);

    boolean switchCamera();

    boolean setExposureCompensation(int exposure);

    int getExposureCompensation();

    int getMaxExposureCompensation();

    int getMinExposureCompensation();

    boolean isFacingFront();

    ICameraPreviewer setCameraZoomHandler(ICameraZoomHandler zoomHandler);
}

package com.rd.recorder;

import com.rd.recorder.api.ICameraPreviewer;

/**
 * What a CameraPreviewer reports: prepared, camera events, and each frame it read back.
 */
public interface ICameraPreviewerCallback {
    void onPrepared(ICameraPreviewer previewer, int result, String message);

    void onCamera(ICameraPreviewer previewer, int result, String message);

    void onPreviewFrame(ICameraPreviewer previewer, int format, byte[] data, int width, int height);
}

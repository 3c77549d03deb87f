/*
 * Exposes a SurfaceTexture and accepts a listener for new-frame callbacks.
 */
package com.rd.xpk.editor;

import android.graphics.SurfaceTexture;

public interface TextureSource {
    void setOnFrameAvailableListener(final SurfaceTexture.OnFrameAvailableListener listener);

    SurfaceTexture getSurfaceTexture();
}

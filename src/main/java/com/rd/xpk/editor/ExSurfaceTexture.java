/*
 * Wraps an Android SurfaceTexture on a given GL texture id so that native code can drive it
 * through postEventFromNative: handing out Surfaces, resizing the buffer, waiting for frames and
 * releasing. The producer's onFrameAvailable callback and waitForFrame share a boolean flag
 * guarded by lock. The callback sets the flag and notifies. The waiter clears it, latches the
 * image with updateTexImage and pushes the transform matrix to the native side. The constructor
 * and waitForFrame both call updateTexImage, so they must run on the thread whose current GL
 * context owns the texture.
 */
package com.rd.xpk.editor;

import com.rd.standin.StandInSurface;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import com.rd.xpk.editor.utils.Log2;

import java.lang.ref.WeakReference;

/**
 * Called from native to setup the texture and the listener to control it
 */
public final class ExSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener,
        TextureSource {

    public static final String TAG = "ExSurfaceTexture";
    /**
     * Monitor guarding frameAvailable; onFrameAvailable notifies on it and waitForFrame waits on
     * it.
     */
    private final Object lock = new Object();
    private SurfaceTexture.OnFrameAvailableListener frameListener;
    private SurfaceTexture surfaceTexture;
    /**
     * Set when a frame arrives and cleared when waitForFrame consumes it; being a boolean, two
     * arrivals before one wait count as one.
     */
    private boolean frameAvailable;
    private float[] transformMatrix;
    /**
     * Nonzero after setup and reset to 0 by native_release, so release calls native_release only
     * while it is nonzero.
     */
    private long m_lNativeContext; // accessed by native methods
    /**
     * Last size passed to setDefaultSize; both start at 0, so the constructor's 1x1 always
     * applies.
     */
    private int bufferWidth;
    private int bufferHeight;

    public ExSurfaceTexture(int textureId) {
        setup();
        // Filled with 1s until the first getTransformMatrix in waitForFrame overwrites it.
        transformMatrix = new float[16];
        for (int i = 0; i < transformMatrix.length; i++) {
            transformMatrix[i] = 1;
        }
        surfaceTexture = new SurfaceTexture(textureId);
        // Frame callbacks land in onFrameAvailable below.
        surfaceTexture.setOnFrameAvailableListener(this);
        setDefaultSize(1, 1);
        // Draw one transparent frame so the texture holds valid content
        Surface surface = new Surface(surfaceTexture);
        Canvas canvas;
        // lockHardwareCanvas is only available from API 23; older devices fall back to a software
        // canvas.
        if (Build.VERSION.SDK_INT >= 23) {
            canvas = surface.lockHardwareCanvas();
        } else {
            canvas = surface.lockCanvas(null);
        }
        canvas.drawColor(0);
        surface.unlockCanvasAndPost(canvas);
        surface.release();
        // Latches the posted frame into the texture, which needs the GL context owning textureId
        // to be current.
        surfaceTexture.updateTexImage();
    }

    /**
     * The weak reference means a collected object yields null instead of being kept alive. Code 1
     * waits up to arg1 ms and returns Boolean.TRUE or null, 2 returns a new Surface, 3 releases, 4
     * resizes the buffer to arg1 x arg2 only when both are positive, 5 returns the SurfaceTexture,
     * and any other code returns null.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static Object postEventFromNative(Object texture_ref, int what, final int arg1, final int arg2, Object obj) {
        final ExSurfaceTexture texture = (ExSurfaceTexture) ((WeakReference) texture_ref).get();
        if (texture == null) {
            return null;
        }
        switch (what) {
            case 1:
                return texture.waitForFrame(arg1) ? Boolean.TRUE : null;
            case 2:
                return texture.getSurface();
            case 3:
                texture.release();
                return null;
            case 4:
                if (arg1 > 0 && arg2 > 0) {
                    texture.setDefaultSize(arg1, arg2);
                    return null;
                } else {
                    return null;
                }
            case 5:
                return texture.getSurfaceTexture();
            default:
                return null;
        }
    }

    /**
     * Skips the call when the size is unchanged; setDefaultBufferSize exists only from API 15, but
     * the recorded size is updated on any level.
     */
    private void setDefaultSize(int width, int height) {
        if (bufferWidth != width || bufferHeight != height) {
            if (Build.VERSION.SDK_INT >= 15) {
                this.surfaceTexture.setDefaultBufferSize(width, height);
            }
            this.bufferWidth = width;
            this.bufferHeight = height;
        }
    }

    /**
     * 获取 Surface
     */
    public Surface getSurface() {
        // Each call wraps the texture in a new Surface object.
        return new Surface(this.surfaceTexture);
    }

    /**
     * 获取ST
     */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Copied to a local so a concurrent setOnFrameAvailableListener(null) or release cannot
        // null it between the check and the call.
        SurfaceTexture.OnFrameAvailableListener listener = frameListener;
        if (listener != null) {
            listener.onFrameAvailable(surfaceTexture);
        }
        synchronized (lock) {
            // The previous frame was never consumed by waitForFrame; updateTexImage only latches
            // the latest image, so the earlier one is lost.
            if (frameAvailable) {
                Log2.w(TAG, " frame could be dropped");
            }
            frameAvailable = true;
            // Wakes every thread blocked in waitForFrame.
            lock.notifyAll();
        }
    }

    /**
     * release
     */
    public void release() {
        // The null check makes repeated release calls skip the texture work; detachFromGLContext
        // exists only from API 16.
        if (surfaceTexture != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                surfaceTexture.detachFromGLContext();
            }
            // Clearing the listener first stops callbacks into this object once the texture is
            // released.
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (m_lNativeContext != 0L) {
            native_release();
        }
        transformMatrix = null;
        frameListener = null;
    }

    @Override
    public void setOnFrameAvailableListener(final SurfaceTexture.OnFrameAvailableListener listener) {
        frameListener = listener;
    }

    /**
     * Returns false without waiting when timeoutMs is 0 or negative and no frame is pending.
     * Otherwise it waits once for up to timeoutMs, e.g. 40 ms, and returns false if the flag is
     * still clear, whether from timeout or a spurious wakeup; an interruption also returns false.
     */
    private boolean waitForFrame(final int timeoutMs) {
        synchronized (lock) {
            while (!frameAvailable) {
                try {
                    if (timeoutMs > 0) {
                        lock.wait(timeoutMs);
                    }
                    if (!frameAvailable) {
                        return false;
                    }
                } catch (InterruptedException e) {
                    Log2.d("HWCodec", "updateTexImage called," + e.toString());
                    return false;
                }
            }
            // The flag is consumed under the lock, while the latch below runs outside it, so
            // onFrameAvailable is not blocked during updateTexImage.
            frameAvailable = false;
        }
        try {
            surfaceTexture.updateTexImage();
            // The matrix can change with each latched image, so it is read after every
            // updateTexImage and handed to the native side.
            surfaceTexture.getTransformMatrix(transformMatrix);
            native_setTransformMatrix(transformMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /*===================================[native methods]========================================*/
    // The native side is the stand-in of stubs/ (see README).
    private StandInSurface standIn;

    /**
     * m_lNativeContext takes the identity hash of standIn as its live marker.
     */
    private void native_setup(Object weakThiz) {
        standIn = new StandInSurface();
        m_lNativeContext = System.identityHashCode(standIn);
    }

    private void native_setTransformMatrix(float[] trasnformMatrix) {
        standIn.setTransformMatrix(trasnformMatrix);
    }

    private void setup() {
        native_setup(new WeakReference<>(this));
    }

    /**
     * Zeroing the context makes later release calls skip this.
     */
    private void native_release() {
        standIn.release();
        m_lNativeContext = 0;
    }

    private void native_finalize() {
        if (standIn != null)
            native_release();
    }

    /**
     * No-op; SurfaceRenderer.initializeNative calls it.
     */
    public static void native_init() {
    }

}

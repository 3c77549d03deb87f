package com.rd.recorder.widget;

import android.content.Context;
import android.graphics.PixelFormat;

import javax.microedition.khronos.opengles.GL10;

/**
 * The recorder's GL view: an android.opengl.GLSurfaceView for GL ES 2 that renders on demand, can
 * be translucent over the views below it, and tells its renderer when the surface goes away.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

    /** A renderer that also hears of the surface's end, to free its GL objects on the GL thread. */
    public interface Renderer extends android.opengl.GLSurfaceView.Renderer {
        void onSurfaceDestroyed(GL10 gl);
    }

    private Renderer renderer;

    public GLSurfaceView(Context context, boolean translucent) {
        super(context);
        setEGLContextClientVersion(2);
        if (translucent) {
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
            setZOrderMediaOverlay(true);
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        super.setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** The display rotation changed: the renderer reads it from its host, so a new frame is asked for. */
    public void setRenderRotation(int rotation) {
        requestRender();
    }

    @Override
    public void surfaceDestroyed(android.view.SurfaceHolder holder) {
        final Renderer r = renderer;
        if (r != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    r.onSurfaceDestroyed(null);
                }
            });
        }
        super.surfaceDestroyed(holder);
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A pbuffer surface of the given size on an EglCore; what is drawn into it is read back as a
 * bitmap.
 */
public class OffscreenSurface {

    private final EglCore eglCore;
    private final int width, height;
    private EGLSurface surface;

    public OffscreenSurface(EglCore eglCore, int width, int height) {
        this.eglCore = eglCore;
        this.width = width;
        this.height = height;
        surface = eglCore.createOffscreenSurface(width, height);
    }

    /** Makes the surface current, so the next draws go into it. */
    public void start() {
        eglCore.makeCurrent(surface);
    }

    /** The surface's pixels; GL rows run bottom-up, so the copy is flipped. */
    public Bitmap getBitmap() throws IOException {
        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
            throw new IOException("glReadPixels failed");
        }
        buf.rewind();
        Bitmap raw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        raw.copyPixelsFromBuffer(buf);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.postScale(1, -1);
        Bitmap bmp = Bitmap.createBitmap(raw, 0, 0, width, height, flip, false);
        if (bmp != raw) {
            raw.recycle();
        }
        return bmp;
    }

    public void release() {
        if (surface != null) {
            eglCore.releaseSurface(surface);
            surface = null;
        }
    }
}

package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL surface the engine's SurfaceRenderer draws on; its renderer is also told when the surface
 * goes away.
 */
public class GL2View extends GLSurfaceView {

    public interface Renderer extends GLSurfaceView.Renderer {
        void onSurfaceDestroyed(GL10 gl);
    }

    public GL2View(Context context) {
        super(context);
    }

    public GL2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

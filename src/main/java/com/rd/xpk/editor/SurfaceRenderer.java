/*
 * Drives a GL2View through a small state machine that decides what each onDrawFrame does. The
 * options are first-time setup, recomputing the viewport after a size, aspect or layout change,
 * re-preparing or resetting the renderer, or drawing a frame. Setters, GL callbacks and events
 * from postEventFromNative move the state, mostly under the viewport lock. Each kind of
 * initialisation goes through initRenderer, which caps the size at maxSize. Notifications leave
 * the drawing thread through RendererHandler to the InfoListener. Textures created for the native
 * side are tracked and released when the surface is destroyed.
 */
package com.rd.xpk.editor;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.standin.StandInSurface;
import com.rd.vecore.graphics.Canvas;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.utils.Log2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.GL2View;

/**
 * Handles rendering from queued frames
 */
public final class SurfaceRenderer implements GL2View.Renderer {
    /**
     * RENDERER_INFO_FIRST_FRAME is the arg1 of the message 6 posted after the first rendered
     * frame; the InfoListener receives these values as what.
     */
    public static final int RENDERER_INFO_FIRST_FRAME = 2;
    public static final int RENDERER_INFO_FPS = 1;
    /**
     * Textures handed to the native side by createTexture; released and dropped in
     * onSurfaceDestroyed.
     */
    private ArrayList<ExSurfaceTexture> textures;
    private GL2View glView;
    private StateListener stateListener;
    private RendererHandler renderHandler;
    private InfoListener infoListener;
    /**
     * Set once the first rendered frame has been reported; resetInfoSent clears it.
     */
    private boolean infoSent;
    /**
     * Current step of the onDrawFrame state machine; updateRenderMode and postEventFromNative
     * compare it with > against the STATE_ constants, so their numeric order matters.
     */
    private int state = 0;
    private final static int STATE_VIEW_CREATED = 1;
    private final static int STATE_SIZE_CHANGED = 2;
    private final static int STATE_PREPARING = 3;
    private final static int STATE_PREPARED = 4;
    private final static int STATE_RENDERING = 5;
    /**
     * Records that a type-2 initRenderer is owed, to be run once STATE_SIZE_CHANGED has recomputed
     * the viewport.
     */
    private boolean pendingReinit;
    /**
     * maxSize caps the longer side passed to initRenderer and is set by setMaxWH.
     */
    private int viewWidth = 0, viewHeight = 0, maxSize;
    private float aspectRatio = 0;
    /**
     * Viewport rectangle inside the view; it also serves as the lock for the state and size fields
     * shared between the drawing thread and callers.
     */
    private final Rect viewport = new Rect();
    /**
     * 1 and 2 pick the M.getClipSrcRect and M.getClipDstRect paths in onDrawFrame; any other value
     * uses the whole view.
     */
    private int layoutMode = 1;
    /**
     * Nonzero while the native side is live; release, finalize and postEventFromNative check it.
     */
    private long m_lNativeContext;
    private int backgroundColor = Color.BLACK;

    /**
     * @param view This view will be used for rendering
     */
    public SurfaceRenderer(final GL2View view) {
        glView = view;
        // setup creates the handler and native side before setMaxWH(0) picks the screen-based
        // default cap.
        setup();
        setMaxWH(0);
    }

    /**
     * @hide
     */
    public void resetInfoSent() {
        // The next rendered frame posts RENDERER_INFO_FIRST_FRAME again.
        infoSent = false;
    }

    @SuppressWarnings("unused")
    @Override
    public void finalize() throws Throwable {
        // Releases the native side if still live and drops queued messages, so the handler holds
        // no more work for this renderer.
        try {
            if (m_lNativeContext != 0L) {
                native_finalize();
            }
            if (renderHandler != null) {
                renderHandler.removeCallbacksAndMessages(null);
                renderHandler = null;
            }
            glView = null;
            infoListener = null;
        } finally {
            super.finalize();
        }
    }

    /**
     * 布局模式
     */
    public int getLayoutMode() {
        return this.layoutMode;
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        // Cleared on every call, whatever the state, so frames with no rendering still show the
        // background.
        clearWithBackground();
        // The lock keeps setters and postEventFromNative from changing state or sizes mid-frame.
        synchronized (viewport) {
            switch (state) {
                case STATE_VIEW_CREATED: //初始化 flush
                    // First draw after onSurfaceCreated sends type 0 with no size and type 3 with
                    // the colour, then moves on so the next draw computes the viewport.
                    state = STATE_SIZE_CHANGED;
                    initRenderer(0, 0, 0);
                    initRenderer(3, 3, backgroundColor);
                    break;
                case STATE_PREPARED:
                    // Reached after postEventFromNative type 4; resets the native renderer once
                    // and resumes rendering.
                    native_reset();
                    state = STATE_RENDERING;
                    break;
                case STATE_SIZE_CHANGED:
                    // Stays here, drawing only the background, until a size and a positive aspect
                    // ratio are known; e.g. aspectRatio is 0 after construction until
                    // setAspectRatio is called.
                    if (viewWidth != 0 && viewHeight != 0 && aspectRatio > 0) {
                        switch (layoutMode) {
                            case 1:
                                M.getClipSrcRect(viewWidth, viewHeight, aspectRatio, viewport);//缩放
                                break;
                            case 2:
                                M.getClipDstRect(aspectRatio, viewWidth, viewHeight, viewport);//裁剪
                                break;
                            default:
                                viewport.set(0, 0, viewWidth, viewHeight);
                                break;
                        }
                        // Drawing is limited to the computed rectangle, so in modes 1 and 2 the
                        // area outside it keeps the cleared background.
                        GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                        // Type 1 carries the viewport size and fires the StateListener
                        // initialising callbacks; a pending type 2 follows with the same size.
                        initRenderer(STATE_VIEW_CREATED, viewport.width(), viewport.height());
                        if (pendingReinit) {
                            initRenderer(STATE_SIZE_CHANGED, viewport.width(), viewport.height());
                            pendingReinit = false;
                        }
                        state = STATE_RENDERING;
                        glView.setRenderMode(1);
                    }
                    break;
                case STATE_PREPARING:
                    // Re-prepares with the current viewport and clears any pending flag, since
                    // this call covers it.
                    initRenderer(2, viewport.width(), viewport.height());
                    pendingReinit = false;
                    state = STATE_RENDERING;
                    glView.setRenderMode(0);
                    break;
                case STATE_RENDERING:
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                    glView.setRenderMode(0);
                    // A listener returning true from onDrawFrameBegin skips the native frame,
                    // onDrawFrameEnd and the first-frame report.
                    if (stateListener == null || !stateListener.onDrawFrameBegin(this)) {
                        native_renderFrame();
                        if (stateListener != null)
                            stateListener.onDrawFrameEnd(this);
                        // Posted once per resetInfoSent; the handler delivers it to the
                        // InfoListener on its looper thread.
                        if (infoSent == false) {
                            infoSent = true;
                            if (renderHandler != null)
                                renderHandler.obtainMessage(6, RENDERER_INFO_FIRST_FRAME, 0)
                                        .sendToTarget();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        synchronized (viewport) {
            // Only a real change forces a viewport recompute; onSurfaceCreated and resetSize set
            // -1, so the next call always counts as a change.
            if (viewWidth != width || viewHeight != height) {
                viewWidth = width;
                viewHeight = height;
                updateRenderMode();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Every new GL surface restarts the machine, so the first draw reinitialises the native
        // renderer.
        state = STATE_VIEW_CREATED;
        glView.setRenderMode(1);
        viewWidth = -1;
        viewHeight = -1;
    }

    @Override
    public void onSurfaceDestroyed(GL10 gl10) {
        // Releases every texture made by createTexture before notifying the native side and the
        // listener.
        releaseTextures();
        native_viewDestroyed();
        if (stateListener != null)
            stateListener.onDestroyed(this);
    }

    /**
     * @hide
     */
    public void release() {
        // The context check makes a second release skip native_release; dropping queued messages
        // means no later InfoListener call, and onDrawFrame skips posting once the handler is
        // null.
        if (m_lNativeContext != 0L) {
            native_release();
        }
        if (renderHandler != null) {
            renderHandler.removeCallbacksAndMessages(null);
            renderHandler = null;
        }
    }

    private void releaseTextures() {
        if (textures != null) {
            for (ExSurfaceTexture texture : textures)
                texture.release();
            textures.clear();
            textures = null;
        }
    }

    private void setup() {
        // The handler runs on the calling thread's looper, or on the main looper when the caller
        // has none, e.g. a plain worker thread.
        Looper looper = Looper.myLooper();
        if (looper != null)
            renderHandler = new RendererHandler(this, looper);
        else {
            looper = Looper.getMainLooper();
            if (looper != null)
                renderHandler = new RendererHandler(this, looper);
            else
                renderHandler = null;
        }
        native_setup(new WeakReference<>(this));
    }

    /**
     * 大小
     */
    public void resetSize() {
        // Forces the next onSurfaceChanged to count as a change even if the size is the same.
        viewWidth = -1;
        viewHeight = -1;
    }

    /**
     * 重新设置宽高比
     *
     * @param aspectRatio
     */
    public void setAspectRatio(final float aspectRatio) {
        synchronized (viewport) {
            //改变宽高比
            if (this.aspectRatio != aspectRatio) {
                this.aspectRatio = aspectRatio;
                updateRenderMode();
            }
        }
    }

    void requestRender() {
        glView.requestRender();
    }

    public static void initializeNative() {
        // Initialises Canvas, this class and ExSurfaceTexture statically.
        Canvas.nativeInit();
        native_init();
        ExSurfaceTexture.native_init();
    }

    /**
     * 背景色
     *
     * @param color
     */
    public void setBackgrondColor(int color) {
        backgroundColor = color;
        // Runs initRenderer on the view's queue via queueEvent; the colour goes in height, which
        // type 3 leaves unscaled.
        glView.queueEvent(new Runnable() {

            @Override
            public void run() {
                initRenderer(3, 3, backgroundColor);
            }
        });
    }

    private void clearWithBackground() {
        clearWithBackground(backgroundColor);
    }

    private void clearWithBackground(int backgroundColor) {
        GLES20.glColorMask(true, true, true, true);
        // Channels are scaled from 0..255 to 0..1; e.g. 0xFF808080 gives about 0.502 for red,
        // green and blue and 1 for alpha.
        GLES20.glClearColor(
                Color.red(backgroundColor) / 255.0f,
                Color.green(backgroundColor) / 255.0f,
                Color.blue(backgroundColor) / 255.0f,
                Color.alpha(backgroundColor) / 255.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * @hide
     */
    public void setLayoutMode(int layoutMode) {
        synchronized (viewport) {
            if (this.layoutMode != layoutMode) {
                this.layoutMode = layoutMode;
                updateRenderMode();
            }
        }
    }

    private void updateRenderMode() {
        // Any state past STATE_SIZE_CHANGED drops back to it so the next draw recomputes the
        // viewport; a state still in setup is left alone.
        if (state > STATE_SIZE_CHANGED) {
            // Leaving STATE_PREPARING would lose its type-2 init, so it is recorded for
            // STATE_SIZE_CHANGED to replay.
            if (state == STATE_PREPARING) {
                pendingReinit = true;
            }
            state = STATE_SIZE_CHANGED;
        }
        if (glView == null) {
            // glView is nulled in finalize, so calls after that fail here.
            throw new IllegalStateException("GL2View is null.");
        }
        glView.setRenderMode(1);
    }

    /**
     * Caps the longer side at maxSize, keeps the ratio and rounds up to even. E.g. 1920x1080 with
     * maxSize 960 gives 960x540. A square gets the area of a 16:9 frame: 960/1.7777778 = 540,
     * floor(sqrt(960*540)) = 720, so 720x720. Sizes that are not positive skip scaling, as does
     * type 3, whose height carries a colour.
     */
    private void initRenderer(int state, int width, int height) {
        if (state != 3 && width > 0 && height > 0) {
            int size = Math.max(width, height);
            if (size > maxSize) {//比设置的最大值大，缩放
                float ratio = width / (float) height; //等比例缩放
                if (ratio == 1.0f) {
                    size = (int) (maxSize / 1.7777778f);
                    // (x + 1) & ~1 rounds up to even: 539 becomes 540 and 540 stays. For a
                    // portrait example, 1080x1920 with maxSize 960 takes the later branch: width
                    // (int)(960*1080/1920) = 540, giving 540x960.
                    size = (size + 1) & (~1);
                    width = (int) Math.floor(Math.pow(maxSize * size, 0.5));
                    width = (width + 1) & (~1);
                    height = width;
                } else if (width >= height) {
                    height = (int) (maxSize * (float) height / width);
                    height = (height + 1) & (~1);
                    width = maxSize;
                } else {// < 1
                    width = (int) (maxSize * (float) width / height);
                    width = (width + 1) & (~1);
                    height = maxSize;
                }
            }
        }
        // Only type 1 is bracketed by the StateListener callbacks, which get the scaled size.
        if (state == STATE_VIEW_CREATED && stateListener != null) {
            stateListener.onInitializing(this, width, height);
        }
        native_initRenderer(state, width, height);
        if (state == STATE_VIEW_CREATED && stateListener != null) {
            stateListener.onInitialized(this);
        }
    }

    /**
     * Type 2 is served before the liveness check, so it creates a texture even after
     * native_release; other types are dropped once the context is zero.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static Object postEventFromNative(Object rendererRef, final int type, final int arg1, final int arg2, final Object obj) {
        final SurfaceRenderer renderer = (SurfaceRenderer) ((WeakReference) rendererRef).get();
        if (renderer == null) {
            return null;
        }
        if (type == 2) {
            return renderer.createTexture(arg1);
        }
        if (renderer.m_lNativeContext == 0L) {
            Log2.w("Renderer", "Surface renderer went away with unhandled events");
            return null;
        }
        switch (type) {
            case 5:
                // Type 5 runs a type-3 initRenderer with arg1 and arg2 through the view's event
                // queue.
                renderer.glView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        renderer.initRenderer(3, arg1, arg2);
                    }
                });
                break;
            case 3:
                // Type 3: from PREPARED or RENDERING the next draw re-prepares; earlier states
                // only set pendingReinit, which STATE_SIZE_CHANGED replays after its viewport
                // pass.
                synchronized (renderer.viewport) {
                    if (renderer.state > STATE_PREPARING) {
                        renderer.state = STATE_PREPARING;
                        renderer.glView.setRenderMode(1);
                    } else {
                        renderer.pendingReinit = true;
                    }
                }
                break;
            case 1:
                // Type 1 requests a draw only while rendering.
                if (renderer.state == STATE_RENDERING)
                    renderer.requestRender();
                break;
            case 4:
                // Type 4: RENDERING falls back to PREPARED so the next draw calls native_reset;
                // earlier states are kept.
                synchronized (renderer.viewport) {
                    if (renderer.state > STATE_PREPARED) {
                        renderer.state = STATE_PREPARED;
                    }
                    renderer.glView.setRenderMode(1);
                }
                break;
            case 6:
                // Type 6 is forwarded with its args to the handler thread for the InfoListener.
                if (renderer.renderHandler != null)
                    renderer.renderHandler.obtainMessage(6, arg1, arg2).sendToTarget();
                break;

            case 0:
            default:
                Log2.e("Renderer", "Unknown message type " + type);
                break;
        }
        return null;
    }

    private TextureSource createTexture(int texure_id) {
        // Tracked so onSurfaceDestroyed can release it.
        ExSurfaceTexture texture = new ExSurfaceTexture(texure_id);
        if (textures == null)
            textures = new ArrayList<>();
        textures.add(texture);
        return texture;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public SurfaceRenderer setOnInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
        return this;
    }

    /**
     * The default cap is 960 when the screen is wider than 720 px and the API is at least 21, else
     * 640. The request is raised to that default and then limited by the longer screen side. For
     * example, on a 1080x2340 screen with API 21 or later, size 0 gives 960, 1280 gives 1280 and
     * 4000 gives 2340.
     */
    public SurfaceRenderer setMaxWH(int size) {
        //default
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 720 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            maxSize = 960;
        else
            maxSize = 640;
        int nSize = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        maxSize = Math.min(nSize, Math.max(size, maxSize));
        return this;
    }

    // The native side is the stand-in of stubs/ (see README).
    private StandInSurface standIn;

    private void native_initRenderer(int state, int width, int height) {
        standIn.initRenderer(state, width, height);
    }

    private void native_renderFrame() {
        standIn.renderFrame();
    }

    private void native_viewDestroyed() {
        standIn.viewDestroyed();
    }

    private void native_release() {
        standIn.release();
        // Zeroing the context stops release, finalize and postEventFromNative from using the
        // native side again.
        m_lNativeContext = 0;
    }

    private void native_reset() {
        standIn.reset();
    }

    private void native_setup(Object weakThiz) {
        standIn = new StandInSurface();
        // m_lNativeContext takes the identity hash of standIn as its live marker.
        m_lNativeContext = System.identityHashCode(standIn);
    }

    private void native_finalize() {
        if (standIn != null)
            native_release();
    }

    private static void native_init() {
    }

    /**
     * Reads the renderer through a weak reference, so queued messages do not keep it alive; only
     * what 6 reaches the InfoListener, with arg1 passed as its what and arg2 as its arg1.
     */
    public static class RendererHandler extends Handler {
        private WeakReference<SurfaceRenderer> rendererRef;

        public RendererHandler(SurfaceRenderer renderer, Looper loop) {
            super(loop);
            rendererRef = new WeakReference<>(renderer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (rendererRef == null || rendererRef.get() == null) {
                Log2.w("Renderer", "Renderer went away with unhandled events");
                return;
            }
            SurfaceRenderer renderer = rendererRef.get();
            if (msg.what == 6 && renderer.infoListener != null) {
                renderer.infoListener.onInfo(renderer, msg.arg1, msg.arg2, null);
            }
        }
    }

    /**
     * Receives what-6 notifications, e.g. RENDERER_INFO_FIRST_FRAME, on the handler's looper
     * thread.
     */
    public interface InfoListener {
        /***
         * @param obj 保留，暂时为null
         */
        void onInfo(SurfaceRenderer renderer, int what, int arg1, Object obj);
    }

    /**
     * onInitializing and onInitialized bracket a type-1 initRenderer, onDrawFrameBegin and
     * onDrawFrameEnd surround each rendered frame, and onDestroyed follows surface destruction.
     */
    public interface StateListener {
        void onInitializing(SurfaceRenderer renderer, int width, int height);

        void onInitialized(SurfaceRenderer renderer);

        /***
         * true:不刷新界面 false:刷新界面
         */
        boolean onDrawFrameBegin(SurfaceRenderer renderer);

        void onDrawFrameEnd(SurfaceRenderer renderer);

        void onDestroyed(SurfaceRenderer renderer);
    }
}

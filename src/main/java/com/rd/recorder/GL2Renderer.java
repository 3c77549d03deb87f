/*
 * Renders the camera preview for a GL surface view, driven by a stage counter that drawFrame
 * advances on the GL thread. onSurfaceCreated builds the texture and SurfaceTexture, loads filters
 * and sets stage 1. onSurfaceChanged records the surface size and calls updateSize, which stores
 * the rotated preview size and drops the stage back to 2. In drawFrame, stage 1 waits one frame,
 * stage 2 configures sizes once both are positive, and stage 3 latches each camera frame, renders
 * it and hands a FrameInfo to the host. Calls from other threads only set flags, such as
 * playerPending and cameraTargetDirty, which the next draw consumes. Custom bitmaps are relayed
 * through a Handler on the main looper.
 */
package com.rd.recorder;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.standin.StandInSurface;
import com.rd.recorder.widget.GLSurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.DeviceUtils;
import unnamed.ErrorLog;
import unnamed.FileUtils;

public class GL2Renderer implements GLSurfaceView.Renderer {
    private static String TAG = "GL2Renderer";

    /**
     * Supplies every setting and receives every callback the renderer uses. Values such as camera
     * offset, frame index, crop matrix and filter strength are queried on each frame rather than
     * cached, so host changes take effect at the next draw.
     */
    public static interface RendererHost {
        public void onRendererStart();

        public List<String> applyFilter(int type, boolean clear);

        public void onNoFilters();

        public void onRendererDestroy(GL2Renderer renderer);

        public void onRendererState(
                GL2Renderer renderer, final int state);

        public void onResume();

        public void onSurfaceReady(GL2Renderer renderer, final SurfaceTexture surfaceTexture, EGLContext eglContext, int textureId);

        public void onFrameRender(GL2Renderer renderer, EGLContext eglContext, SurfaceTexture surfaceTexture, FrameInfo param);

        public void onFrameEnd();

        public void setCapturing(boolean capturing);

        public void onSizeChanged();

        public Object getLock();

        public boolean isPaused();

        public boolean isFrameSkipped();

        public IRecorderTextureCallBack getTextureCallBack();

        public Map<String,String> getFilterMap();

        public String[] getFilterNames() throws IOException;

        public InputStream openFilterStream(String filter) throws IOException;

        public float[] getCropMatrix();

        public boolean isFrameDriven();

        public Bitmap getFrameBitmap();

        public float getCameraOffset();

        public RectF getCameraRect();

        public int getRotation2();

        public int getFrameIndex();

        public com.rd.recorder.FrameSize getFrameConfig();

        public RecorderCore2.IntPair getSizeConfig();

        public RdMediaPlayer[] getMediaPlayers();

        public boolean isBeautifyEnabled();

        public float getFilterStrength();

    }

    private RendererHost host;
    /**
     * 0 before the surface exists, 1 once the texture is created, 2 while waiting for valid sizes,
     * and 3 while rendering. drawFrame has no case for 0, so nothing is drawn until
     * onSurfaceCreated or prepareRenderer runs.
     */
    private int stage;

    /**
     * Holds the preview size already swapped for rotation by updateSize. The value -1, set by
     * resetPreviewSize, keeps stage 2 from configuring.
     */
    private int previewWidth;
    private int previewHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    private boolean isFrontCamera;
    /**
     * This one array is reused on every frame, and frameParams.transform points at it. The host
     * therefore sees it overwritten by the next frame.
     */
    private final float[] matrix = new float[16];

    private SurfaceTexture surfaceTexture;
    private int textureId;

    private long m_nNativeHandle;
    /**
     * The first entry is reported as the filter level. At 256 or above, initFilters also reloads
     * the lookup image.
     */
    private int[] filterTypes;
    private int[] filterIds = null;
    private double filterAlpha = 1.0;
    private String imagePath = null;
    private Bitmap alienMaskBmp;

    /**
     * A paused frame clears the screen and then resets this flag to false. setDrawPaused(true)
     * therefore suppresses exactly one frame, unless the host also reports paused.
     */
    public boolean drawPaused = false;

    /**
     * Posted to the main looper on each frame that is not frame-driven. It turns customData's
     * bitmap into a set or clear message for the handler.
     */
    private Runnable frameReadyRunnable = new Runnable() {
        @Override
        public void run() {
            if (customData != null) {
                Bitmap bmp = customData.getBmp();
                if (bmp != null && !bmp.isRecycled()) {
                    // The previous bitmap is recycled only when a different bitmap replaces it, so
                    // a bitmap that is returned twice is not recycled while still in use.
                    if (lastBmp != null && lastBmp != bmp && !lastBmp.isRecycled()) {
                        lastBmp.recycle();
                    }
                    handler.obtainMessage(MSG_SET_BMP, bmp).sendToTarget();
                    lastBmp = bmp;
                } else {
                    handler.obtainMessage(MSG_CLEAR_BMP).sendToTarget();
                }
            } else {
                handler.obtainMessage(MSG_CLEAR_BMP).sendToTarget();
            }
        }
    };
    public boolean bmpReady = false;
    private Bitmap lastBmp = null;
    private boolean ready = true;
    private final int MSG_SET_BMP = 56;
    private final int MSG_CLEAR_BMP = 57;
    /**
     * Applies or clears the custom frame bitmap on the main thread and keeps bmpReady in step.
     * Removing the queued runnables after each message collapses a backlog of posts from the GL
     * thread into one update.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_BMP:
                    synchronized (this) {
                        Bitmap bmp = (Bitmap) msg.obj;
                        initilizeCustomFrameBmp(bmp);
                        if (!bmpReady) {
                            bmpReady = true;
                        }
                    }
                    break;
                case MSG_CLEAR_BMP:
                    synchronized (this) {
                        if (bmpReady) {
                            bmpReady = false;
                        }
                        initilizeCustomFrameBmp(null);
                    }
                    break;
            }
            handler.removeCallbacks(frameReadyRunnable);
        }
    };
    private boolean running = true;
    private final Object lock = new Object();
    private boolean cameraTargetDirty;
    private boolean playerPending;
    private FrameInfo frameParams = new FrameInfo();
    private ICustomData customData;
    /**
     * On devices that DeviceUtils reports as not fast, the first frame-driven frame after each
     * setDrawPaused is rendered but not passed to the host. skipCount goes from 0 to 1 on that
     * frame, and onFrameRender runs from the next frame on.
     */
    private int skipCount = 0;
    private boolean skipFirstFrame = true;
    /**
     * Set in onSurfaceCreated. EGL14, which provides the current context handed to the host,
     * requires API level 17.
     */
    private boolean sdkSupported = true;
    private boolean frameDriven = false;


    /**
     * host must not be null, because it is queried here. The beautify choice fixes whether the
     * default type array has two entries or one.
     */
    public GL2Renderer(RendererHost renderer, String imagePath) {
        this.imagePath = imagePath;
        host = renderer;

        if (host.isBeautifyEnabled()) {
            filterTypes = new int[]{0, 65538};
        } else {
            filterTypes = new int[]{0};
        }
        // Fast devices skip no frames.
        skipFirstFrame = !DeviceUtils.isFastDevice();
    }

    /**
     * Runs only on the GL thread, from drawFrame, after requestPlayers or onSurfaceChanged has set
     * playerPending.
     */
    private void attachPlayers() {

        if (host.getMediaPlayers() != null) {
            initPlayer(host.getMediaPlayers());
        }

    }

    @SuppressLint("NewApi")
    private void drawFrame() {
        // The flag is set from other threads, but the target is applied here on the GL thread. A
        // null rect disables the target.
        if (cameraTargetDirty) {
            cameraTargetDirty = false;
            RectF rect = host.getCameraRect();
            if (rect != null) {
                setCameraTarget(true, rect.left, rect.top,
                        rect.right, rect.bottom);
            } else {
                setCameraTarget(false, 0, 0, 0, 0);
            }
        }
        // The offset is pushed on every frame, whether or not the target changed.
        setCameraTargetOffset(host.getCameraOffset());
        if (playerPending) {
            playerPending = false;
            attachPlayers();
        }
        switch (stage) {
            case 1:
                // The frame that moves the stage from 1 to 2 draws nothing. Configuration happens
                // on the following frame.
                stage = 2;
                break;
            case 2:
                // Returning leaves the stage at 2, so configuration is retried on every frame
                // until onSurfaceChanged and updateSize have supplied positive sizes.
                if (previewWidth <= 0 || previewHeight <= 0) {
                    return;
                }

                if (surfaceWidth <= 0 || surfaceHeight <= 0) {
                    return;
                }
                // Shares the lock with updateSize, so sizes and stage cannot change partway
                // through configuration.
                synchronized (lock) {

                    int rotation = host.getRotation2();
                    com.rd.recorder.FrameSize pairSize = new com.rd.recorder.FrameSize();
                    pairSize.setSurfaceSize(surfaceWidth, surfaceHeight);
                    pairSize.setPreviewSize(previewWidth, previewHeight);
                    pairSize.setFrontCamera(isFrontCamera);

                    // getSizeConfig must not return null, because its pair supplies the encoding
                    // width and height.
                    RecorderCore2.IntPair encodingSize = host.getSizeConfig();
                    initilizeConfiguration(
                            pairSize.toArray(),
                            rotation,
                            encodingSize.first, encodingSize.second
                    );
                    GLES20.glClearColor(0, 0, 0, 1);
                    stage = 3;
                    host.setCapturing(false);
                    // With a texture callback present, the first frame after configuration is
                    // suppressed.
                    if (host.getTextureCallBack() != null) {
                        setDrawPaused(true);
                    }
                }
                break;
            case 3: {
                // State 0 is reported on every stage-3 frame, even when surfaceTexture is null.
                notifyState(this, 0);
                if (surfaceTexture != null) {

                    // Latched under the host's lock, so the host can order this against its own
                    // use of the camera texture.
                    synchronized (host.getLock()) {
                        surfaceTexture.updateTexImage();
                    }

                    // The camera frame was already latched, so a skipped frame is consumed.
                    // Pausing as well makes the next frame take the paused branch.
                    if (host.isFrameSkipped()) {
                        setDrawPaused(true);
                        GLES20.glClearColor(0, 0, 0, 1);
                        GLES20.glFlush();
                        GLES20.glFinish();
                        return;
                    }

                    if (drawPaused || host.isPaused()) {
                        GLES20.glClearColor(0, 0, 0, 1);
                        GLES20.glFlush();
                        GLES20.glFinish();
                        renderFrameFace(null);
                        host.onFrameEnd();
                        setDrawPaused(false);
                        return;
                    }
                    surfaceTexture.getTransformMatrix(matrix);

                    // FrameInfo fields are filled by position, not by meaning: bounds carries the
                    // filter types, size the filter ids and timestamp the alpha. renderParams
                    // reads them back the same way, so both places must change together.
                    frameParams.transform = matrix;
                    frameParams.bounds = filterTypes;
                    frameParams.size = filterIds;
                    frameParams.timestamp = filterAlpha;
                    frameDriven = host.isFrameDriven();
                    int textureId2 = 0;
                    // The host's texture callback draws onto textureId and must not be null in
                    // this mode. When it returns a different texture, that texture is rendered
                    // with index 0. When it returns textureId itself, 0 is passed instead.
                    if (frameDriven) {
                        textureId2 = host.getTextureCallBack().onDrawFrame(
                                textureId, matrix, 1);
                        if (textureId2 != textureId) {
                            frameParams.textureId = textureId2;
                            frameParams.index = 0;
                        } else {
                            textureId2 = 0;
                            frameParams.textureId = textureId2;
                            frameParams.index = 0;
                        }
                        renderPreivewData(filterTypes, frameParams.size, frameParams.timestamp, frameParams.transform, host.getFrameIndex(), textureId2, 0, host.getCropMatrix(), host.getFilterStrength());

                    } else {
                        // In bitmap mode, the custom bitmap is refreshed on the main thread, the
                        // host's frame bitmap is drawn, and no extra texture is used (texture 0,
                        // index 1).
                        handler.post(frameReadyRunnable);
                        renderFrameFace(host.getFrameBitmap());
                        renderPreivewData(filterTypes, frameParams.size, frameParams.timestamp, frameParams.transform, host.getFrameIndex(), 0, 1, host.getCropMatrix(), host.getFilterStrength());
                        frameParams.textureId = textureId2;
                        frameParams.index = 1;
                    }
                    frameParams.renderer = this;
                    // onFrameRender needs EGL14's current context, so below API 17 the host never
                    // receives frames.
                    if (sdkSupported) {
                        if (frameDriven) {
                            if (skipFirstFrame) {
                                if (skipCount < 1) {
                                    skipCount++;
                                } else {
                                    host.onFrameRender(this,
                                            EGL14.eglGetCurrentContext(), surfaceTexture,
                                            frameParams);
                                }
                            } else {
                                host.onFrameRender(this,
                                        EGL14.eglGetCurrentContext(), surfaceTexture,
                                        frameParams);
                            }
                        } else {
                            host.onFrameRender(this,
                                    EGL14.eglGetCurrentContext(), surfaceTexture,
                                    frameParams);
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Each name's text before the first '-' is parsed as the type. For example, "3-warm" gives
     * type 3, is loaded from "filter/3-warm", and is announced with clear true if it is the first
     * name to succeed. A name that fails to parse is skipped without using up the clear flag.
     */
    private void initFilters() {
        try {
            String[] filters = host
                    .getFilterNames();
            if (filters != null && filters.length > 0) {

                boolean clear = true;
                for (String filter : filters) {
                    try {
                        String[] parts = filter.split("-");
                        if (parts.length > 0) {
                            int type = Integer.parseInt(parts[0]);
                            host.applyFilter(type, clear);
                            loadFilter(type,
                                    "filter/" + filter);
                            clear = false;
                        }
                    } catch (Exception ex) {
                        //ignore
                    }
                }
            } else {
                // Even with no names, the host's filter map below is still loaded.
                host.onNoFilters();
            }
            // The map keys are types written as decimal strings. The values are the stream names
            // passed to openFilterStream.
            Map<String, String> othersFilters = host.getFilterMap();
            if (othersFilters != null) {
                for (String s : othersFilters.keySet()) {
                    loadFilter(Integer.parseInt(s), othersFilters.get(s));
                }
            }
        } catch (IOException e) {
            //ignore
        }

        if (filterIds != null) {
            // The first filter id is reset to 0 after loading.
            filterIds[0] = 0;
        }
        if (filterTypes != null) {
            // Reloads the lookup image from filterPath, which the last successful loadLookup
            // recorded, into slot 256.
            if (filterTypes[0] >= 256) {
                ErrorLog.debug(TAG, "initializeAllFilters: "+ Arrays.toString(filterTypes) + "   "+filterPath);
                loadLookupPath(filterPath);
            }
        }
    }

    public void requestPlayers() {
        playerPending = true;
    }

    /**
     * Creates a new texture id but no SurfaceTexture, and restarts the stage machine at 1.
     */
    public void prepareRenderer() {
        textureId = initilize();
        stage = 1;
        notifyState(this, 1);
    }

    /**
     * Replacing the levels always resets the alpha to full.
     */
    public void setFilterLevels(int[] levels) {
        filterTypes = levels;
        filterAlpha = 1.0;
    }

    /**
     * Width and height are swapped when the rotation is 90 or 270. For example, a 1280x720 frame
     * at rotation 90 stores a preview of 720x1280. Stages above 2 fall back to 2, so the next draw
     * reconfigures. Stages 0 and 1 are left as they are.
     */
    public void updateSize() {
        synchronized (lock) {
            com.rd.recorder.FrameSize sys = host
                    .getFrameConfig();
            int rotation = host.getRotation2();
            if (stage > 2) {
                stage = 2;
            }
            if (rotation % 180 != 0) {
                previewWidth = sys.getHeight();
                previewHeight = sys.getWidth();
            } else {
                previewWidth = sys.getWidth();
                previewHeight = sys.getHeight();
            }

            if (stage >= 2) {
                stage = 2;
            }
            notifyState(this, 1);
        }
    }

    public void resetPreviewSize() {
        previewHeight = -1;
        previewWidth = -1;
    }

    public void requestCameraTargetUpdate() {
        cameraTargetDirty = true;
    }

    public int getTextureId() {
        return textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setDrawPaused(boolean draw) {
        // Resetting skipCount makes the skip-first-frame rule apply again after every pause.
        skipCount = 0;
        drawPaused = draw;
    }

    public void setFilterPath(String path) {
        loadLookupPath(path);
        filterAlpha = 1;
    }

    /**
     * Decodes the image and copies its pixels at 4 bytes each, so 512x512 gives 1,048,576 bytes,
     * into lookup slot i. It returns true only when an exception was caught. A missing or empty
     * path returns false without loading anything.
     */
    private boolean loadLookup(int i, String path) {
        try {
            if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth()
                        * bitmap.getHeight() * 4);
                bitmap.copyPixelsToBuffer(buffer);
                bitmap.recycle();
                byte[] data = buffer.array();
                // Recorded before the native load, so initFilters can reload the same file later.
                filterPath = path;

                if (initilizeFilterLookup(i, data) < 0) {
                    ErrorLog.warn(TAG,"initializeFilterLookup camera filter failed!");
                }
                buffer.clear();
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    private String filterPath;

    public void setFilters(int[] filters, int[] filter2, double alpha) {
        filterTypes = filters;
        filterIds = filter2;
        filterAlpha = alpha;

    }

    public void setFilterPaths(String filterPath,
                               int[] filters, String filterPath2,
                               int[] filters2, double alpha) {
        // Both lookups are loaded into the slots named by the first entry of each array before the
        // arrays are swapped in. Both arrays must therefore be non-null and non-empty.
        loadLookup(filters[0], filterPath);
        loadLookup(filters2[0], filterPath2);
        filterTypes = filters;
        filterIds = filters2;
        filterAlpha = alpha;
    }

    public int getFilterLevel() {
        if (filterTypes != null) {
            // Reports 0 when no types are set.
            return filterTypes[0];
        }
        return 0;
    }

    public void setFrontCamera(boolean front) {
        isFrontCamera = front;
        // Uses the host's rotation at the time of the call, not the rotation stored in any later
        // configuration.
        setFacingFrontCamera(front, host.getRotation2());
    }

    private void notifyState(GL2Renderer renderer,
                             final int state) {
        host.onRendererState(renderer, state);

    }

    private boolean loadLookupPath(String filePath) {
        // Every path loaded this way goes into slot 256.
        return loadLookup(256, filePath);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawFrame();
    }

    @SuppressLint("NewApi")
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // The mask bitmap is decoded on the GL thread and applied only after the host is told the
        // surface is ready.
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                alienMaskBmp = BitmapFactory.decodeFile(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
                alienMaskBmp = null;
            }
        }
        // Computed here, before any frame is drawn, because drawFrame checks it on every frame.
        sdkSupported = Build.VERSION.SDK_INT >= 17;
        if (host.getTextureCallBack() != null) {
            reserved();
        }
        textureId = initilize();
        // The SurfaceTexture wraps the texture id that initilize returns. It must exist before
        // onSurfaceReady hands it to the host.
        surfaceTexture = new SurfaceTexture(textureId);
        stage = 1;
        // Filters are loaded before the host learns that the surface is ready.
        initFilters();
        if (Build.VERSION.SDK_INT >= 17) {
            host.onSurfaceReady(this,
                    surfaceTexture, EGL14.eglGetCurrentContext(), textureId);
        }

        notifyState(this, 1);

        if (alienMaskBmp != null) {
            initilizeAlienMaskBmp(alienMaskBmp);
        }
        host.onRendererStart();
        // Clears with alpha 0 here, while every other clear in this class is opaque.
        GLES20.glClearColor(0, 0, 0, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glClearColor(0, 0, 0, 1);
        // A size change drops the stage back to 2 through updateSize and suppresses the first
        // frame at the new size. The players and the camera target are reapplied on the next draw.
        surfaceWidth = width;
        surfaceHeight = height;
        host.setCapturing(false);
        host.onSizeChanged();
        setDrawPaused(true);
        updateSize();
        host.onResume();
        playerPending = true;
        cameraTargetDirty = true;
    }

    @Override
    public void onSurfaceDestroyed(GL10 gl) {
        host.onRendererDestroy(this);
        // The frame listener is detached before the SurfaceTexture is released. With the field
        // null, stage 3 renders nothing.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        release();
        if (alienMaskBmp != null) {
            if (!alienMaskBmp.isRecycled()) {
                alienMaskBmp.recycle();
            }
            alienMaskBmp = null;
        }
    }

    /**
     * Replays a FrameInfo from drawFrame, reading its fields by position. The frame index, crop
     * matrix and strength come from the host now, not from when the frame was captured.
     */
    public void renderParams(FrameInfo params) {
        if (params != null) {
            renderPreivewData(params.bounds, params.size, params.timestamp,
                    params.transform, host.getFrameIndex(),
                    params.textureId, params.index, host.getCropMatrix(), host.getFilterStrength());
        }
    }

    /**
     * The buffer is sized from is.available() and filled by one read call, then handed over for
     * slot i. It returns true only when an exception was caught.
     */
    private boolean loadFilter(int i, String filter) {
        try {
            InputStream is = host
                    .openFilterStream(filter);
            final byte[] buffer = new byte[is.available()];

            is.read(buffer);
            is.close();

            if (initilizeFilter(i, buffer) < 0) {
                ErrorLog.warn(TAG,"Initilize camera filter failed!");
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    private void reserved() {

    }

    /**
     * The renderer's native side: the stand-in GL surface of stubs/ (see README). There is no GL
     * here; it keeps the configured size and counts the frames asked for.
     */
    private final StandInSurface standIn = new StandInSurface();

    private int initPlayer(RdMediaPlayer[] players) {
        return 0;
    }

    private int initilize() {
        standIn.initRenderer(1, 0, 0);
        return 0;
    }

    private int setCameraTarget(boolean enabled, float x, float y,
                                       float w, float h) {
        return 0;
    }

    private void setCameraTargetOffset(float offset) {
    }

    private int initilizeFilter(int type, byte[] data) {
        return 0;
    }

    private int initilizeFilterLookup(int i, byte[] data) {
        return 0;
    }

    private int initilizeConfiguration(int[] rect, int rotation,
                                              int width, int height) {
        standIn.initRenderer(2, width, height);
        return 0;
    }

    private void setFacingFrontCamera(boolean front, int rotation) {
    }

    public void release() {
        // Called from onSurfaceDestroyed after the SurfaceTexture has been released. It is also
        // public, so the host can call it.
        standIn.release();
    }

    private int renderPreivewData(int[] filters,
                                         final int[] textureIds, double alpha, float[] mainTextureMatrix,
                                         int lutIndex, int stickerTextureId, int texture2dIndex,
                                         float[] faceMatrix, float filterStrength) {
        // Every render, whether from drawFrame or renderParams, reaches renderFrame once.
        standIn.renderFrame();
        return 0;
    }

    public void initilizeAlienMaskBmp(Bitmap bitmap) {
    }

    public void initilizeCustomFrameBmp(Bitmap bitmap) {
    }

    public void renderFrameFace(Bitmap bitmap) {
    }

    public void renderOSD(Bitmap bitmap, int x, int y) {
    }
}

/*
 * Runs a legacy android.hardware.Camera preview through OpenGL and turns the rendered frames into
 * callbacks and an optional on-screen view. initialize must be called first: it starts a render
 * HandlerThread, which builds an EGL context and a preview surface backed by an ImageReader (API
 * 19+) or an offscreen surface. When the main GL2Renderer reports its SurfaceTexture through
 * onSurfaceReady, the previewer is ready, and startPreview opens the camera into that texture on
 * the main looper. Each camera frame schedules a draw on the render thread, and the ImageReader
 * listener converts the result to bytes for ICameraPreviewerCallback. A second renderer mirrors
 * frames onto the SurfaceView, driven by its SurfaceHolder events.
 */
package com.rd.recorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rd.recorder.api.ICameraPreviewer;
import com.rd.recorder.api.IRecorderPreivewCallBack;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.FrameSize;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import unnamed.Checks;
import unnamed.DeviceUtils;
import unnamed.DeviceSupport;
import unnamed.EglCore;
import unnamed.ErrorLog;

public class CameraPreviewer implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback,
        Handler.Callback, GL2Renderer.RendererHost, ICameraPreviewer {
    private static final String TAG = "CameraPreviewer";
    /**
     * Codes below 0x100 are only sent to the render-thread handler, and codes from 0x101 up only
     * to mainHandler; both loopers dispatch into the same handleMessage.
     */
    private static final int MSG_CREATE_RENDERER = 0x0;
    private static final int MSG_RELEASE_READER = 0x1;
    private static final int MSG_DRAW_PREVIEW = 0x2;
    private static final int MSG_SURFACE_CREATED = 0x3;
    private static final int MSG_SURFACE_CHANGED = 0x4;
    private static final int MSG_RENDER_FRAME = 0x5;
    private static final int MSG_SURFACE_DESTROYED = 0x6;
    private static final int MSG_PREPARED = 0x101;
    private static final int MSG_START = 0x102;
    private static final int MSG_ERROR = 0x103;
    private Camera camera;
    /**
     * Set by switchCamera while the old camera is replaced. It is cleared by the first frame from
     * the new camera in onFrameAvailable, or by a failed open, so a second switch is refused until
     * then.
     */
    private boolean switching;
    /**
     * Records a startPreview call made before the renderer was ready; onSurfaceReady replays it.
     */
    private boolean startPending;
    private IRecorderPreivewCallBack previewFrameCallBack;
    private IRecorderTextureCallBack textureCallBack;
    private ICameraPreviewerCallback previewCallback;
    private HandlerThread handlerThread;
    /**
     * handler runs on the render thread and owns all EGL work; mainHandler runs on the main looper
     * and also serves as the lock returned by getLock.
     */
    private Handler handler, mainHandler;
    private ExposedRecorderConfig previewConfig;
    private EglCore eglCore;
    private boolean previewing;
    /**
     * True from the main renderer's onSurfaceReady until its onRendererDestroy. Preview start and
     * stop and the filter setters are ignored or deferred while it is false.
     */
    private boolean rendererReady;
    /**
     * Main renderer whose SurfaceTexture receives camera frames; viewRenderer only exists when a
     * SurfaceView was passed to initialize.
     */
    private GL2Renderer renderer;
    private SurfaceTexture surfaceTexture;
    private ArrayList<String> colorEffects;
    private GL2Renderer viewRenderer;
    /**
     * renderSurface is the window surface of the SurfaceView; previewSurface is the
     * ImageReader-backed or offscreen surface the main renderer draws into.
     */
    private EGLSurface renderSurface, previewSurface;
    private SurfaceView surfaceView;
    private int cameraId;
    private ImageReader imageReader;
    private Context appContext;
    /**
     * The single buffer the camera fills in with-buffer callback mode, sized at 1.5 bytes per
     * pixel of the fitted preview size, for example 1280x720 gives 1,382,400 bytes.
     */
    private byte[] previewBuffer;

    public CameraPreviewer() {
        // mainHandler is bound to the main looper explicitly, so the object can be constructed on
        // any thread.
        mainHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Flag to determine flash case
     */
    private boolean flashOn;
    private ICameraZoomHandler zoomHandler;
    /**
     * Forwards SurfaceView lifecycle events to the render thread, so the window surface is
     * created, resized and destroyed on the thread that owns eglCore. It is only registered after
     * handler exists.
     */
    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            handler.obtainMessage(MSG_SURFACE_CREATED).sendToTarget();
        }

        @Override
        public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
            handler.obtainMessage(MSG_SURFACE_CHANGED, width, height).sendToTarget();
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            handler.obtainMessage(MSG_SURFACE_DESTROYED).sendToTarget();
        }
    };

    @Override
    public Object getLock() {
        return mainHandler;
    }

    @Override
    public boolean isFrameDriven() {
        // Frame-driven only when both a texture callback and a byte preview callback are
        // installed.
        return textureCallBack != null && previewFrameCallBack != null;
    }

    @Override
    public void startPreview() {
        // The camera is opened through MSG_START, so openCamera runs on the main looper rather
        // than on the caller's thread.
        if (rendererReady) {
            startPending = false;
            mainHandler.obtainMessage(MSG_START).sendToTarget();
        } else {
            startPending = true;
        }
    }

    @Override
    public void stopPreview() {
        // Closes the camera synchronously on the caller's thread; before the renderer is ready
        // there is nothing to close.
        if (rendererReady) {
            closeCamera();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Because this returns false, Handler still calls its own handleMessage afterwards, which
        // does nothing for a plain Handler.
        switch (msg.what) {
            case MSG_SURFACE_CREATED:
                createRenderSurface();
                break;
            case MSG_SURFACE_DESTROYED:
                releaseSurface();
                break;
            case MSG_CREATE_RENDERER:
                setupRenderer();
                break;
            case MSG_SURFACE_CHANGED:
                onSurfaceChanged(msg.arg1, msg.arg2);
                break;
            case MSG_RENDER_FRAME:
                renderFrame((FrameInfo) msg.obj);
                break;
            // Drawing into previewSurface and swapping pushes the frame into the ImageReader on
            // API 19+, which then fires onImageAvailable on the main looper.
            case MSG_DRAW_PREVIEW:
                if (previewSurface != null) {
                    eglCore.makeCurrent(previewSurface);
                    renderer.onDrawFrame(null);
                    eglCore.swapBuffers(previewSurface);
                }
                break;
            case MSG_RELEASE_READER:
                releaseReader();
                break;
            case MSG_PREPARED:
                if (previewCallback != null) {
                    // arg1 is 1 on success (from onSurfaceReady) and -1 when setupRenderer failed.
                    previewCallback.onPrepared(this, msg.arg1, null);
                }
                break;
            case MSG_ERROR:
                if (previewCallback != null) {
                    previewCallback.onCamera(this, msg.arg1, null);
                }
                break;
            case MSG_START:
                openCamera();
                break;
            default:
                ErrorLog.warn(TAG, "unknown msg what:" + msg.what);
        }
        return false;
    }

    /**
     * Runs on the render thread. Any earlier EGL core is released first, so a repeated setup does
     * not leak the old context. The surface uses the rotated size from getSizeConfig, and the
     * ImageReader holds at most one image. On failure the caller learns through MSG_PREPARED with
     * -1; success is reported later from onSurfaceReady.
     */
    private void setupRenderer() {
        try {
            if (eglCore != null) {
                eglCore.release();
            }
            eglCore = new EglCore();
            RecorderCore2.IntPair intPair2 = getSizeConfig();
            if (Build.VERSION.SDK_INT >= 19) {
                imageReader = ImageReader.newInstance(intPair2.first, intPair2.second,
                        DeviceUtils.getReaderImageFormat(), 1);
                imageReader.setOnImageAvailableListener(createImageListener(), mainHandler);
                previewSurface = eglCore.createWindowSurface(imageReader.getSurface());
            } else {
                previewSurface = eglCore.createOffscreenSurface(intPair2.first, intPair2.second);
            }
            eglCore.makeCurrent(previewSurface);
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, intPair2.first, intPair2.second);
        } catch (Exception e) {
            mainHandler.obtainMessage(MSG_PREPARED, -1, 0).sendToTarget();
        }
    }

    /**
     * The preview surface is made current before onSurfaceDestroyed, so the renderer frees its GL
     * objects in the context that created them. The EGL surface and core are then released and
     * nulled, so a later setupRenderer starts fresh.
     */
    private void releaseReader() {
        if (previewSurface != null) {
            eglCore.makeCurrent(previewSurface);
            renderer.onSurfaceDestroyed((GL10) null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imageReader.close();
            }
        }
        if (eglCore != null) {
            if (previewSurface != null) {
                eglCore.releaseSurface(previewSurface);
                previewSurface = null;
            }
            eglCore.release();
            eglCore = null;
        }
    }

    @Override
    public int getRotation2() {
        return CameraUtils.getCameraOrientation(appContext, cameraId);
    }

    @Override
    public void initialize(Context context, final PreviewerConfig previewerConfig, final ICameraPreviewerCallback previewerCallback,
            SurfaceView cameraView) {
        // A second initialize call reports -301 through onPrepared and changes nothing.
        if (handlerThread != null) {
            if (previewerCallback != null) {
                previewerCallback.onPrepared(this, -301, null);
            }
            return;
        }
        this.previewCallback = previewerCallback;
        this.appContext = context.getApplicationContext();
        renderer = new GL2Renderer(this, null);
        handlerThread = new HandlerThread("PreviewerRendererThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        // configure runs synchronously before MSG_CREATE_RENDERER is posted, so previewConfig is
        // set when setupRenderer reads the size on the render thread.
        configure(previewerConfig);
        handler.obtainMessage(MSG_CREATE_RENDERER).sendToTarget();
        if (cameraView != null) {
            surfaceView = cameraView;
            surfaceView.getHolder().addCallback(surfaceHolderCallback);
            viewRenderer = new GL2Renderer(this, null);
        }
    }

    /**
     * Frame rate is fixed at 30. When the device supports custom output sizes, a non-square output
     * gets a 1280x720 preview if HD is supported and 640x480 otherwise, and a square output always
     * gets 640x480. For example, output 720x1280 on an HD device gives preview 1280x720 and frame
     * size 720x1280. Without output-size support, the frame size simply copies the 640x480
     * preview.
     */
    private void configure(final PreviewerConfig previewerConfig) {
        previewConfig = new ExposedRecorderConfig();
        previewConfig.setVideoSize(previewerConfig.outputWidth, previewerConfig.outputHeight);
        previewConfig.setEnableFront(previewerConfig.isEnableFront);

        final FrameSize frameSize = new FrameSize();
        frameSize.setFrameRate(30);
        if (DeviceSupport.isOutputSizeSupported()) {
            if (previewerConfig.outputWidth != previewerConfig.outputHeight) {
                if (DeviceSupport.isHdPreviewSupported()) {
                    frameSize.setPreviewSize(1280, 720);
                } else {
                    frameSize.setPreviewSize(640, 480);
                }
            } else {
                frameSize.setPreviewSize(640, 480);
            }
            frameSize.setSize(previewerConfig.outputWidth, previewerConfig.outputHeight);
        } else {
            frameSize.setPreviewSize(640, 480);
            frameSize.setSize(frameSize.getPreviewWidth(), frameSize.getPreviewHeight());
        }
        previewConfig.setFrameSize(frameSize);
    }

    /**
     * Runs on the render thread when the SurfaceView's surface goes away; the view renderer's GL
     * resources are freed before the EGL surface is released.
     */
    private void releaseSurface() {
        if (renderSurface != null) {
            eglCore.makeCurrent(renderSurface);
            viewRenderer.onSurfaceDestroyed((GL10) null);
            eglCore.releaseSurface(renderSurface);
            renderSurface = null;
        }
    }

    @Override
    public void onDestroy() {
        if (previewing) {
            stopPreview();
        }
        if (handler != null) {
            // The release is queued on the render thread instead of being done here, because EGL
            // objects must be torn down on the thread that owns them. Pending preview draws are
            // dropped so none runs against a released surface.
            handler.obtainMessage(MSG_RELEASE_READER).sendToTarget();
            handler.removeMessages(MSG_DRAW_PREVIEW);
            handler = null;
        }
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // quitSafely still delivers messages already due, including the release posted
                // just above.
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
            handlerThread = null;
        }
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(surfaceHolderCallback);
        }
        handler = null;
        previewCallback = null;
        previewFrameCallBack = null;
        textureCallBack = null;
        appContext = null;
    }

    @Override
    public boolean setFlashMode(final boolean flash) {
        // The flag is remembered even without an open camera, because setCameraParameters applies
        // it on the next open. Torch is only set when the camera lists it; the method returns true
        // either way.
        this.flashOn = flash;
        if (camera != null) {
            try {
                final Camera.Parameters p = camera.getParameters();
                if (CameraUtils.containsValue(Camera.Parameters.FLASH_MODE_TORCH, p.getSupportedFlashModes())) {
                    p.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(p);
                }
            } catch (final Exception e) {
                ErrorLog.warn(TAG, "setFlashMode->" + e.getMessage() + "..");
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean getFlashMode() {
        return flashOn;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The first frame after a camera switch pauses the renderer's drawing and ends the switch
        // state, allowing another switchCamera.
        if (switching) {
            renderer.setDrawPaused(true);
            switching = false;
        }
        sendFrameMessage(true);
    }

    /**
     * true schedules a draw of the main renderer into previewSurface; false schedules a
     * SurfaceView render with no FrameInfo, which renderFrame handles by drawing the view
     * renderer's last state.
     */
    private void sendFrameMessage(boolean previewOrEncoding) {
        if (handler != null) {
            if (previewOrEncoding) {
                handler.obtainMessage(MSG_DRAW_PREVIEW).sendToTarget();
            } else {
                handler.obtainMessage(MSG_RENDER_FRAME).sendToTarget();
            }
        }
    }

    @Override
    public RecorderCore2.IntPair getSizeConfig() {
        final FrameSize frameSize = getFrameConfig();
        if (getRotation2() % 180 != 0) {
            return new RecorderCore2.IntPair(frameSize.getWidth(), frameSize.getHeight());
        } else {
            return new RecorderCore2.IntPair(frameSize.getHeight(), frameSize.getWidth());
        }
    }

    /**
     * Only the back camera is focused, and only when its focus mode is FOCUS_MODE_AUTO (which
     * setCameraParameters prefers). Errors from the camera are swallowed.
     */
    public void autoFocusAt(float x, float y) {
        if (camera != null) {
            if (!getFrameConfig().isFrontCamera()) {
                try {
                    if (camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void cameraAutoFocus() {
        autoFocusAt(0.0f, 0.0f);
    }

    private void onSurfaceChanged(int width, int height) {
        eglCore.makeCurrent(renderSurface);
        viewRenderer.onSurfaceChanged(null, width, height);
    }

    /**
     * Runs on the render thread; does nothing until the SurfaceView surface exists.
     */
    private void renderFrame(FrameInfo frameData) {
        if (renderSurface != null && viewRenderer != null) {
            eglCore.makeCurrent(renderSurface);
            if (frameData != null) {
                viewRenderer.renderParams(frameData);
            } else {
                viewRenderer.onDrawFrame(null);
            }
            eglCore.swapBuffers(renderSurface);
        }
    }

    @Override
    public void onFrameEnd() {
    }

    @Override
    public void onRendererStart() {
    }

    @Override
    public void onRendererState(GL2Renderer gl2Renderer, int what) {
        // A state of 1 asks for a redraw: the main renderer redraws into previewSurface, and any
        // other renderer redraws the SurfaceView.
        if (what == 1) {
            sendFrameMessage(gl2Renderer == this.renderer);
        }
    }

    @Override
    public void onRendererDestroy(GL2Renderer renderer) {
        if (renderer == this.renderer) {
            rendererReady = false;
        }
    }

    @Override
    public ICameraPreviewer enableBeautify(boolean beautify) {
        // Re-applies the renderer's current filter level so the beautify entry in the filter array
        // is added or dropped to match the new setting.
        if (rendererReady) {
            previewConfig.setEnableBeautify(beautify);
            setColorEffect(renderer.getFilterLevel() + "");
        }
        return this;
    }

    @Override
    public boolean isBeautifyEnabled() {
        return rendererReady && previewConfig.isEnableBeautify();
    }

    @Override
    public ICameraPreviewer setColorEffect(String colorEffect) {
        // A non-numeric effect string falls back to filter 0; for example "3" with beautify on and
        // no texture callback yields {3, 65538}.
        if (rendererReady && !TextUtils.isEmpty(colorEffect)) {
            int select = 0;
            try {
                select = Integer.parseInt(colorEffect);
            } catch (Exception e) {
                //
            }
            // the beautify filter (65538) is appended only when no texture callback takes the frames
            int[] devEffect = isBeautifyEnabled() && getTextureCallBack() == null
                    ? new int[]{select, 65538} : new int[]{select};
            if (renderer != null)
                renderer.setFilterLevels(devEffect);
        }
        return this;
    }

    /**
     * Same selection rules as the single-effect version, applied to a center and a side filter;
     * blz is passed straight to the renderer.
     */
    @Override
    public ICameraPreviewer setColorEffect(String center, String side, double blz) {
        if (rendererReady && !TextUtils.isEmpty(center) && !TextUtils.isEmpty(side)) {
            int selCenter = 0;
            try {
                selCenter = Integer.parseInt(center);
            } catch (Exception e) {
                //
            }
            int[] devEffect = isBeautifyEnabled() && getTextureCallBack() == null
                    ? new int[]{selCenter, 65538} : new int[]{selCenter};

            // an unparsable side effect falls back to the center effect
            int selSite = selCenter;
            try {
                selSite = Integer.parseInt(side);
            } catch (Exception e) {
                //
            }
            int[] devSite = isBeautifyEnabled() && getTextureCallBack() == null
                    ? new int[]{selSite, 65538} : new int[]{selSite};

            if (renderer != null)
                renderer.setFilters(devEffect, devSite, blz);
        }
        return this;
    }

    @Override
    public IRecorderTextureCallBack getTextureCallBack() {
        return textureCallBack;
    }

    @Override
    public List<String> applyFilter(int filterIndex, boolean clear) {
        // The first call, or a call with clear, seeds the list with "0" to "4" before appending.
        // For example applyFilter(7, false) on a fresh previewer gives [0, 1, 2, 3, 4, 7]. Indices
        // are not de-duplicated, so applyFilter(2, false) adds a second "2".
        if (colorEffects == null) {
            colorEffects = new ArrayList<String>();
            onNoFilters();
        } else if (clear) {
            colorEffects.clear();
            onNoFilters();
        }
        colorEffects.add(filterIndex + "");
        return colorEffects;
    }

    @Override
    public List<String> getSupportedColorEffects() {
        // Returns a sorted copy so callers cannot reorder the stored list; null until applyFilter
        // or onNoFilters has run.
        if (colorEffects != null) {
            ArrayList<String> ret = new ArrayList<String>();
            ret.addAll(colorEffects);
            Collections.sort(ret, new CameraCoderTextureView.NumericStringComparator(false));
            return ret;
        }
        return null;
    }

    @Override
    public ICameraPreviewer setBeautifyLevel(int progress) {
        previewConfig.setBeauitifyLevel(progress);
        return this;
    }

    @Override
    public int getFrameIndex() {
        // Returns the stored beautify level set by setBeautifyLevel.
        return previewConfig.getBeautifyLevel();
    }

    @Override
    public ICameraPreviewer setPreviewCallBack(IRecorderPreivewCallBack recorderPreviewCallback) {
        this.previewFrameCallBack = recorderPreviewCallback;
        return this;
    }

    @Override
    public ICameraPreviewer setTextureCallBack(IRecorderTextureCallBack textureCallback) {
        this.textureCallBack = textureCallback;
        return this;
    }

    @Override
    public void onSurfaceReady(GL2Renderer renderer, SurfaceTexture surfaceTexture,
            EGLContext eglContext, int textureId) {
        // Only the main renderer's surface drives the camera. The frame listener is delivered on
        // the main looper either way: through the Handler overload where supported, or by
        // registering from a task posted to the main looper. Camera 1 is chosen only when front is
        // enabled and more than one camera exists. The prepared notice goes out before any
        // deferred start is replayed.
        if (renderer == this.renderer) {
            this.surfaceTexture = surfaceTexture;
            if (DeviceSupport.isFrameHandlerSupported()) {
                this.surfaceTexture.setOnFrameAvailableListener(CameraPreviewer.this, mainHandler);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CameraPreviewer.this.surfaceTexture.setOnFrameAvailableListener(CameraPreviewer.this);
                    }
                });
            }
            rendererReady = true;
            if (previewConfig.isEnableFront() && Camera.getNumberOfCameras() > 1) {
                cameraId = 1;
            } else {
                cameraId = 0;
            }
            mainHandler.obtainMessage(MSG_PREPARED, 1, 0).sendToTarget();
            if (startPending) {
                startPreview();
            }
        }
    }

    @Override
    public void onFrameRender(GL2Renderer renderer, EGLContext context, SurfaceTexture st, FrameInfo frame) {
        // A zero texture id is replaced with the main renderer's texture, and the frame is handed
        // to the render thread for drawing on the SurfaceView.
        if (renderer == this.renderer && viewRenderer != null) {
            if (frame.textureId == 0) {
                frame.textureId = renderer.getTextureId();
            }
            handler.obtainMessage(MSG_RENDER_FRAME, frame).sendToTarget();
        }
    }

    @Override
    public String[] getFilterNames() throws IOException {
        return appContext.getResources().getAssets().list("filter");
    }

    @Override
    public InputStream openFilterStream(String path) throws IOException {
        // Paths starting with "filter" are read from the app assets, matching the names from
        // getFilterNames; anything else is opened as a file path.
        if (path.startsWith("filter")) {
            return appContext.getResources().getAssets().open(path);
        } else {
            return new FileInputStream(path);
        }
    }

    @Override
    public RdMediaPlayer[] getMediaPlayers() {
        return null;
    }

    @Override
    public float getCameraOffset() {
        return 0;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isFrameSkipped() {
        return false;
    }

    @Override
    public boolean switchCamera() {
        // The old camera's callbacks and texture are detached before release, then the id cycles
        // through the available cameras: with two cameras 0 goes to 1 and 1 to 0, and with one
        // camera it stays 0. On failure the switch state is cleared; openCamera has already posted
        // MSG_ERROR if it threw.
        if (switching) {
            return false;
        }
        switching = true;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
        final int numOfCameras = Camera.getNumberOfCameras();
        cameraId = (cameraId + 1) % numOfCameras;
        if (!openCamera()) {
            switching = false;
            return false;
        }
        return true;
    }

    @Override
    public boolean setExposureCompensation(int exposure) {
        // The value is stored and applied only while a camera is open, and the method reports
        // false either way.
        if (camera != null) {
            previewConfig.setExposureCompensation(exposure);
            CameraUtils.setExposure(camera, exposure);
        }
        return false;
    }

    @Override
    public int getExposureCompensation() {
        // These exposure getters read the open camera's parameters and return 0 when no camera is
        // open.
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                return parameters.getExposureCompensation();
            }
        }
        return 0;
    }

    @Override
    public int getMaxExposureCompensation() {
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                return parameters.getMaxExposureCompensation();
            }
        }
        return 0;
    }

    @Override
    public int getMinExposureCompensation() {
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                return parameters.getMinExposureCompensation();
            }
        }
        return 0;
    }

    @Override
    public Bitmap getFrameBitmap() {
        return null;
    }

    private void closeCamera() {

        // Callbacks are cleared before stopping, so no frame reaches onPreviewFrame for a released
        // camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Relies on eglCore from setupRenderer; MSG_CREATE_RENDERER is queued in initialize before the
     * SurfaceHolder callback is added, so it runs first on the same thread.
     */
    private void createRenderSurface() {
        renderSurface = eglCore.createWindowSurface(surfaceView.getHolder().getSurface());
        eglCore.makeCurrent(renderSurface);
        viewRenderer.prepareRenderer();
    }

    /**
     * The normal path fits the configured preview size to the camera's supported sizes and stores
     * the fitted size, which is read back from the Size passed to fitSize. The low-preview or
     * low-beautify path uses pickPreviewSize and falls back to 1280x720. If anything throws, the
     * same choice is retried starting from 1280x720. Camera facing is then recorded so renderers
     * can mirror front frames.
     */
    private void preparePreview() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (!previewConfig.isEnableLowPreview() && !previewConfig.isEnableLowBeautify()) {
                Camera.Size size = camera.new Size(getFrameConfig().getPreviewWidth(), getFrameConfig().getPreviewHeight());
                CameraUtils.fitSize(size, parameters.getSupportedPreviewSizes());
                getFrameConfig().setPreviewSize(size.width, size.height);
                parameters.setPreviewSize(getFrameConfig().getPreviewWidth(), getFrameConfig().getPreviewHeight());
            } else {
                Camera.Size size = CameraCoderBaseView.pickPreviewSize(camera, parameters.getSupportedPreviewSizes());
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    getFrameConfig().setPreviewSize(size.width, size.height);
                } else {
                    parameters.setPreviewSize(1280, 720);
                    getFrameConfig().setPreviewSize(1280, 720);
                }
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.warn(TAG, "preparePreview->" + e.getMessage() + "..");
            Camera.Size size = camera.new Size(1280, 720);
            Camera.Parameters parameters = camera.getParameters();
            if (!previewConfig.isEnableLowPreview() && !previewConfig.isEnableLowBeautify()) {
                CameraUtils.fitSize(size, parameters.getSupportedPreviewSizes());
                parameters.setPreviewSize(size.width, size.height);
                getFrameConfig().setPreviewSize(size.width, size.height);
            } else {
                Camera.Size lowSize = CameraCoderBaseView.pickPreviewSize(camera, parameters.getSupportedPreviewSizes());
                if (lowSize != null) {
                    parameters.setPreviewSize(lowSize.width, lowSize.height);
                    getFrameConfig().setPreviewSize(lowSize.width, lowSize.height);
                } else {
                    CameraUtils.fitSize(size, parameters.getSupportedPreviewSizes());
                    parameters.setPreviewSize(size.width, size.height);
                    getFrameConfig().setPreviewSize(size.width, size.height);
                }
            }
            camera.setParameters(parameters);
        }
        if (DeviceSupport.isApiLevelSupported()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            getFrameConfig().setFrontCamera(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            getFrameConfig().setFrontCamera(false);
        }
    }

    /**
     * Focus prefers AUTO over continuous video. The vendor keys "auto-exposure" and
     * "video-stabilization" are only set when the camera advertises them. Flash and zoom come from
     * the stored flag and the zoom handler. Any exception makes the method return false without
     * applying the parameters.
     */
    @SuppressLint("NewApi")
    private boolean setCameraParameters() {
        if (camera == null) {
            ErrorLog.debug(TAG, "The Camera is closed the time!");
            return false;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            CameraUtils.setFpsRange(params, 30000);

            List<String> focusModes = params.getSupportedFocusModes();
            if (CameraUtils.containsValue(Camera.Parameters.FOCUS_MODE_AUTO, focusModes)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (CameraUtils.containsValue(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, focusModes)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

            if (isFacingFront()) {
                String meteringValue = params.get("auto-exposure-values");
                if (meteringValue != null && meteringValue.contains("spot-metering")) {
                    params.set("auto-exposure", "spot-metering");
                }
            }

            if (params.isZoomSupported() && zoomHandler != null) {
                params.setZoom(zoomHandler.getZoomValue());
            }

            // Enable Flash if config set it
            params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);

            String str = params.get("video-stabilization-supported");
            if ("true".equals(str)) {
                params.set("video-stabilization", "true");
            }
            CameraUtils.setExposure(camera, previewConfig.getExposureCompensation());
            camera.setParameters(params);
            return true;
        } catch (Exception e) {
            DebugLog.log("setCameraParameters->" + e.getMessage() + "..");
        }
        return false;
    }

    /**
     * Order matters here. The zoom handler gets the camera before parameters are set, so its zoom
     * value can be applied. preparePreview runs before the callback buffer is sized, because the
     * buffer uses the fitted preview size. Drawing is paused before startPreview. Any exception
     * closes the camera and reports -2 through MSG_ERROR to onCamera on the main looper. A null
     * camera returns false without a report.
     */
    private boolean openCamera() {
        try {
            if (DeviceSupport.isApiLevelSupported()) {
                camera = Camera.open(cameraId);
            } else {
                camera = Camera.open();
            }
            if (camera != null) {
                if (zoomHandler != null)
                    zoomHandler.setMainCamera(camera);
                preparePreview();
                setCameraParameters();
                if (zoomHandler != null)
                    zoomHandler.initializeZoom();
                renderer.setFrontCamera(getFrameConfig().isFrontCamera());
                if (viewRenderer != null) {
                    viewRenderer.setFrontCamera(getFrameConfig().isFrontCamera());
                }
                camera.setDisplayOrientation(getRotation2());
                try {
                    previewBuffer = new byte[(int) (getFrameConfig().getPreviewWidth() * getFrameConfig().getPreviewHeight() * 1.5f)];
                    camera.addCallbackBuffer(previewBuffer);
                    camera.setPreviewCallbackWithBuffer(this);
                    camera.setPreviewTexture(surfaceTexture);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                renderer.setDrawPaused(true);
                camera.startPreview();
                previewing = true;
                cameraAutoFocus();
                return true;
            }
        } catch (Exception e) {
            closeCamera();
            mainHandler.obtainMessage(MSG_ERROR, -2, 0).sendToTarget();
        }
        return false;
    }

    @Override
    public FrameSize getFrameConfig() {
        return previewConfig.getFrameSize();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        if (this.camera != null) {
            if (previewFrameCallBack != null) {
                FrameSize frameSize = getFrameConfig();
                // Frames whose length differs from the buffer are reported as null with zero size
                // rather than with a mismatched width and height.
                if (data != null && data.length == previewBuffer.length) {
                    previewFrameCallBack.onPreviewFrame(data, frameSize.getPreviewWidth(), frameSize.getPreviewHeight());
                } else {
                    previewFrameCallBack.onPreviewFrame(null, 0, 0);
                }
            }
            // The buffer is re-queued after every frame, because in with-buffer mode the camera
            // stops delivering frames once it has no free buffer.
            this.camera.addCallbackBuffer(previewBuffer);
        }
    }

    /**
     * Returns null below KitKat; setupRenderer only asks for a listener on API 19 and later.
     */
    private ImageReader.OnImageAvailableListener createImageListener() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ImageReader.OnImageAvailableListener() {
            private PixelFormat pixelFormat = null;
            public byte[] imageData;
            private Rect cropRect = null;

            @TargetApi(Build.VERSION_CODES.KITKAT)
            private byte[] convertImage(Image image) {
                Checks.checkNotNull("Invalid image:", image);
                int format = image.getFormat();
                int width = image.getWidth();
                int height = image.getHeight();
                int bitsPerPixel;
                if (cropRect == null) {
                    cropRect = new Rect();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop the reader's crop rectangle limits the copy; before that the
                    // full image is copied.
                    cropRect.set(image.getCropRect());
                    width = cropRect.width();
                    height = cropRect.height();
                } else {
                    cropRect.set(0, 0, width, height);
                }
                Image.Plane[] planes = image.getPlanes();
                Checks.checkState("Fail to get image planes", planes != null && planes.length > 0);
                if (pixelFormat == null) {
                    pixelFormat = new PixelFormat();
                }
                try {
                    // PixelFormat only describes some formats and throws for others, so
                    // ImageFormat supplies the bit count as the fallback.
                    PixelFormat.getPixelFormatInfo(format, pixelFormat);
                    bitsPerPixel = pixelFormat.bitsPerPixel;
                } catch (Exception e) {
                    bitsPerPixel = ImageFormat.getBitsPerPixel(format);
                }
                if (imageData == null) {
                    imageData = new byte[(width * height * bitsPerPixel) / 8];
                }
                ErrorLog.debug(TAG, "get m_aImageData from " + planes.length + " planes");
                int outputStride = 0;
                for (int i = 0; i < planes.length; ++i) {
                    int shift = (i == 0) ? 0 : 1;
                    ByteBuffer buffer = planes[i].getBuffer();
                    Checks.checkNotNull("Fail to get bytebuffer from plane", buffer);
                    int rowStride = planes[i].getRowStride();
                    int pixelStride = planes[i].getPixelStride();
                    int w = cropRect.width() >> shift;
                    int h = cropRect.height() >> shift;
                    // Starts the plane at the crop's top-left corner, with both offsets halved for
                    // the subsampled planes.
                    buffer.position((rowStride * (cropRect.top >> shift)) + ((cropRect.left >> shift) * pixelStride));

                    for (int row = 0; row < h; ++row) {
                        int length;
                        // At 12 bits per pixel, bitsPerPixel / 8 is 1. A plane with pixel stride 1
                        // is copied a whole row at a time, while an interleaved chroma plane with
                        // pixel stride 2 takes the per-pixel path, keeping every second byte.
                        if (pixelStride == bitsPerPixel / 8) {
                            length = w * (bitsPerPixel / 8);
                            buffer.get(imageData, outputStride, length);
                            outputStride += length;
                        } else {
                            //if the pixelStride not equal to the size of pixel(bitsPerPixel/8), we should copy one pixel by one
                            byte[] data = new byte[planes[0].getRowStride()];
                            length = (bitsPerPixel / 8) + (w - 1) * pixelStride;
                            buffer.get(data, 0, length);
                            for (int col = 0; col < w; ++col) {
                                imageData[outputStride++] = data[col * pixelStride];
                            }
                        }
                        // The skip to the next row is omitted after the last row, since moving
                        // past the buffer's limit would make position throw.
                        if (row < h - 1) {
                            buffer.position(buffer.position() + rowStride - length);
                        }
                    }
                }
                return imageData;
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onImageAvailable(ImageReader reader) {
                try {
                    // With a single-image reader, the image must be closed before the reader can
                    // accept the next frame; close follows the callback, so the callback has to
                    // copy anything it keeps.
                    Image latestImage = reader.acquireNextImage();
                    if (latestImage != null) {
                        byte[] yuvDatas = convertImage(latestImage);
                        if (previewCallback != null) {
                            // The reported size is the crop size, matching the layout convertImage
                            // produced.
                            previewCallback.onPreviewFrame(CameraPreviewer.this, latestImage.getFormat(), yuvDatas, cropRect.width(), cropRect.height());
                        }
                        latestImage.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } : null;
    }

    @Override
    public RectF getCameraRect() {
        return null;
    }

    @Override
    public boolean isFacingFront() {
        // Reflects the facing recorded by preparePreview when the camera was last opened.
        return getFrameConfig().isFrontCamera();
    }

    @Override
    public void setCapturing(boolean recording) {
    }

    @Override
    public ICameraPreviewer setCameraZoomHandler(ICameraZoomHandler zoomHandler) {
        this.zoomHandler = zoomHandler;
        return this;
    }

    @Override
    public float[] getCropMatrix() {
        return new float[0];
    }

    @Override
    public float getFilterStrength() {
        // The filter strength is fixed at 0.5.
        return 0.5f;
    }

    @Override
    public void onSizeChanged() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public Map<String, String> getFilterMap() {
        return null;
    }

    @Override
    public void onNoFilters() {
        if (colorEffects == null) {
            colorEffects = new ArrayList<String>();
        }
        colorEffects.add("0");
        colorEffects.add("1");
        colorEffects.add("2");
        colorEffects.add("3");
        colorEffects.add("4");
    }
}

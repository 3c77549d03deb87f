/*
 * Hosts a GL surface and its renderer, opens the legacy camera onto the renderer's SurfaceTexture,
 * and feeds the recorder, the preview callbacks, photo capture and filter selection. The renderer
 * drives the flow through this host: onSurfaceReady sets up the recorder and posts a
 * PreviewStarter, which opens the camera and starts the preview. After that, onFrameAvailable
 * requests a render and onFrameRender queues frames while recording. The flag switching is shared
 * by pausePreview and isRecordReady (camera switch), and is cleared only when the next frame
 * arrives in onFrameAvailable. Delayed work runs through a main-looper handler. Destroying the
 * renderer sends MSG_RESTART, which tears recording down through onRecordStopping.
 */
package com.rd.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.rd.recorder.api.IRecorderPreivewCallBack;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.FrameSize;
import com.rd.recorder.widget.GLSurfaceView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.ErrorLog;
import unnamed.FileUtils;
import unnamed.DeviceSupport;

public class CameraCoderTextureView extends CameraCoderBaseView implements SurfaceTexture.OnFrameAvailableListener, GL2Renderer.RendererHost, Camera.PreviewCallback {
    /**
     * Main-looper handler for every delayed task in this view. MSG_RESTART, sent from
     * onRendererDestroy, makes onRecordStopping run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RESTART) {
                onRecordStopping();
            }
        }
    };
    // 重新分配帧缓存并恢复预览
    private Runnable previewRestartTask = new Runnable() {
        @Override
        public void run() {
            allocateBuffer();
            if (camera != null) {
                camera.addCallbackBuffer(frameBuffer);
                camera.setPreviewCallbackWithBuffer(CameraCoderTextureView.this);
                camera.startPreview();
            }
            previewPaused = false;
            previewing = true;
        }
    };
    /**
     * Created in onStart and started from onFrameRender on the GL side when capturePending is set.
     */
    private ShotPreviewer photoCapture;
    /**
     * capturePending is a one-shot flag: set 300 ms after onStart and cleared by the first
     * onFrameRender that sees it. faceDetected snapshots renderer.bmpReady at capture time for
     * BitmapHelper.rotate.
     */
    private boolean capturePending, faceDetected;
    /**
     * The single preview callback buffer. It is handed back to the camera after every
     * onPreviewFrame, and its length is the size check for incoming frames.
     */
    private byte[] frameBuffer;
    private GLSurfaceView glView;
    private GL2Renderer renderer;
    private CameraCoderTextureView.PreviewStarter previewStarter;
    /**
     * Integer strings filled by onNoFilters and applyFilter. getSupportedModes returns a sorted
     * copy of them.
     */
    private ArrayList<String> cameraIds;
    /**
     * Set by pausePreview and consumed once by restartPreview, so only one restart is posted per
     * pause.
     */
    private boolean restartPending;

    /**
     * True from pausePreview until previewRestartTask runs or the renderer is destroyed. Reported
     * through isPaused.
     */
    private boolean previewPaused;
    public final String viewTag = "CameraCoderTextureView";
    /**
     * Set during size changes and by setCapturing. While true, isFrameSkipped reports true.
     */
    public boolean refreshing;

    public CameraCoderTextureView(Context context, String filterPath) {
        super(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // The second flag is true only for a non-empty filter path starting with "/". For example,
        // "/a/b" gives true and "filter/b" gives false.
        glView = new GLSurfaceView(context, !TextUtils.isEmpty(filterPath) && filterPath.startsWith("/"));
        // The renderer takes this view as its host, and its callbacks (onSurfaceReady,
        // onFrameRender, onRendererDestroy and others) drive the rest of the class.
        glView.setRenderer(renderer = new GL2Renderer(this, filterPath));
        addView(glView, layoutParams);
    }

    private void allocateBuffer() {
        FrameSize frameConfig = this.getPreviewConfig();
        // YUV 4:2:0 frame size, width times height times 1.5. For example, 1280×720 gives 921600 ×
        // 1.5 = 1382400 bytes.
        this.frameBuffer = new byte[(int) ((double) (frameConfig.getWidth() * frameConfig.getHeight()) * 1.5D)];
    }

    /**
     * Cancels the delayed record start and any PreviewStarter not yet run, so no camera is opened
     * afterwards. It then queues releaseCamera on the main looper behind the current message.
     */
    private void cancelPending() {
        this.onPreviewStopped();
        if (this.previewStarter != null) {
            this.removeCallbacks(this.previewStarter);
            this.previewStarter = null;
        }

        this.handler.post(new Runnable() {
            public void run() {
                releaseCamera();
            }
        });
    }

    public IRecorderPreivewCallBack getPreviewCallBack() {
        return RecorderCore2.getInstance().getPreviewCallBack();
    }

    /**
     * Order is orientation, then padding, then renderer size, then OSD, so the renderer is sized
     * with the rotation just applied.
     */
    public void resetPreview() {
        this.updateOrientation();
        RecorderCore2.getInstance().refreshPadding();
        this.refreshRenderer();
        refreshOsd();
    }

    @Override
    public RdMediaPlayer[] getMediaPlayers() {
        return RecorderCore2.getInstance().getPlayers();
    }

    /**
     * Posted 50 ms after a size change to resize the renderer and reapply the camera display
     * orientation.
     */
    private Runnable resetTask = new Runnable() {
        public void run() {
            refreshRenderer();
            updateOrientation();
        }
    };
    /**
     * Lazily created in onRendererStart. Kept as one reference so onPreviewStopped can cancel it.
     */
    private Runnable delayedTask = null;
    /**
     * What value of the main handler's message that triggers onRecordStopping.
     */
    public final int MSG_RESTART = 566;

    public void refreshRenderer() {
        this.renderer.updateSize();
    }

    /**
     * Does nothing without an open camera. Otherwise it caches the rotation in defaultRotation,
     * which is later used to rotate captured photos.
     */
    public void updateOrientation() {
        if (this.camera != null) {
            this.defaultRotation = this.getRotation2();
            this.camera.setDisplayOrientation(this.defaultRotation);
        }
    }

    /**
     * Acts only when no camera switch is in progress and the recorder is neither recording nor
     * starting. It stops the preview, recomputes sizes and renderer state, then schedules
     * previewRestartTask after 500 ms. switching stays true until onFrameAvailable sees the first
     * new frame. Exceptions are caught and only printed.
     */
    public void pausePreview() {
        if (!switching) {
            if (!this.recorder.isRecording()) {
                if (!this.recorder.isStarting()) {
                    this.restartPending = true;
                    this.switching = true;

                    try {
                        if (this.camera != null) {
                            this.previewPaused = true;
                            this.camera.stopPreview();
                            onPreviewStopped();
                            previewing = false;
                            onPreviewSizeChanged();
                            resetPreview();
                            // Removing before posting leaves at most one pending restart when
                            // pausePreview runs repeatedly.
                            this.handler.removeCallbacks(this.previewRestartTask);
                            this.handler.postDelayed(this.previewRestartTask, 500L);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void onRendererStart() {
        if (this.delayedTask == null) {
            this.delayedTask = new Runnable() {
                public void run() {
                    startPendingRecord();
                }
            };
        }

        // The same runnable is reused, so onPreviewStopped can remove it by reference.
        this.handler.postDelayed(this.delayedTask, 300L);
    }

    @Override
    public void onRecordPrepared() {
        if (this.renderer != null) {
            this.renderer.prepareRenderer();
        }

    }

    /**
     * Asks the renderer to rebind its camera target. It is ignored once releaseRecorder has
     * dropped the renderer.
     */
    public void resumeRenderer() {
        if (renderer != null) {
            renderer.requestCameraTargetUpdate();
        }
    }

    /**
     * Cancels the pending startPendingRecord and drops the runnable, so the next onRendererStart
     * creates a new one.
     */
    @Override
    public void onPreviewStopped() {
        if (this.delayedTask != null) {
            this.handler.removeCallbacks(this.delayedTask);
            this.delayedTask = null;
        }

    }

    @Override
    public RectF getCameraRect() {
        return RecorderCore2.getInstance().focusRect;
    }

    @Override
    public int getRotation2() {
        return super.getRotation2();
    }

    @Override
    public InputStream openFilterStream(String path) throws IOException {
        if (path.startsWith("filter")) {
            return getResources().getAssets().open(path);
        } else if (path.startsWith("asset://")) {
            if (path.startsWith("asset:///")) {
                path = path.replace("asset:///", "");
            } else {
                path = path.replace("asset://", "");
            }

            return getResources().getAssets().open(path);
        } else {
            return new FileInputStream(path);
        }
    }

    @Override
    public IRecorderTextureCallBack getTextureCallBack() {
        return RecorderCore2.getInstance().getTextureCallBack();
    }

    @Override
    public float getCameraOffset() {
        return RecorderCore2.getInstance().zoom;
    }

    /**
     * Cancels both the pending reset and the pending refresh, then posts the refresh at once. A
     * resetTask queued by onSizeChanged is therefore dropped.
     */
    public void scheduleRefresh() {
        handler.removeCallbacks(resetTask);handler.removeCallbacks(refreshRunnable);//先移除
        handler.post(refreshRunnable);
    }

    @Override
    public void onSizeChanged() {
        // The face bitmap and overlay belong to the old size, so they are discarded before the
        // delayed reset and refresh run.
        this.onFrameEnd();
        this.clearFaceOverlay();
        this.refreshing = true;
        // resetTask runs at 50 ms, before refreshRunnable at 300 ms, so the renderer and orientation
        // are reset before the refresh.
        this.handler.removeCallbacks(this.resetTask);
        this.handler.postDelayed(this.resetTask, 50L);

        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, 300L);
    }

    @Override
    public Object getLock() {
        return this.recorder.lock;
    }

    /**
     * Answers from recordStarted, the same flag that decides whether isRecordReady resets zoom.
     */
    @Override
    public boolean isFrontCamera() {
        return this.recordStarted;
    }

    /**
     * Switches to the next camera. It releases the current one, advances cameraIndex modulo the
     * camera count, opens and configures the new camera, and starts its preview. For example, with
     * 2 cameras and index 1, the next index is (1+1)%2 = 0. Returns true only when a camera
     * opened. On success switching stays true until onFrameAvailable clears it. On an exception it
     * is reset to false here.
     */
    @Override
    public boolean isRecordReady() {
        if (!switching) {
            switching = true;
            if (camera != null) {//先停止接收视频帧，停止进行数据的处理
                stopFaceDetection();
                // Both callbacks are removed before stopPreview, so onPreviewFrame receives
                // nothing more from the camera being released.
                camera.setPreviewCallback(null);
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                previewing = false;
                try {
                    // Detaches the renderer's SurfaceTexture so it can be attached to the next
                    // camera.
                    camera.setPreviewTexture(null);
                } catch (IOException t) {
                    t.printStackTrace();
                }
                camera.release();
                camera = null;
                ErrorLog.debug(viewTag, "switchCamera released ..");
            }

            int n = getCameraCount();
            this.cameraIndex++;
            this.cameraIndex %= n;

            try {
                // Below the supported API level, Camera.open() opens the default back-facing
                // camera and ignores cameraIndex.
                if (DeviceSupport.isApiLevelSupported()) {
                    this.camera = Camera.open(this.cameraIndex);
                } else {
                    this.camera = Camera.open();
                }

                if (this.camera != null) {
                    if (this.zoomHandler != null) {
                        this.zoomHandler.setMainCamera(this.camera);
                    }
                    setupPreview();
                    recorder.setOrientation(getRecordRotation());//视频角度
                    applyCameraParameters();
                    if (this.zoomHandler != null) {
                        this.zoomHandler.initializeZoom();
                    }

                    // The renderer is resized for the new camera's preview size before the display
                    // orientation is set. The buffer and callback are registered before
                    // startPreview so the first frame has a buffer to land in.
                    this.renderer.updateSize();//设置视频帧大小
                    this.defaultRotation = this.getRotation2();
                    this.camera.setDisplayOrientation(this.defaultRotation);//设置预览角度

                    //获取视频帧数据
                    try {//分配数据空间
                        allocateBuffer();
                        this.camera.addCallbackBuffer(frameBuffer);
                        this.camera.setPreviewCallbackWithBuffer(this);
                        this.camera.setPreviewTexture(this.renderer.getSurfaceTexture());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    this.renderer.setDrawPaused(false);//视频帧就绪
                    this.camera.startPreview();
                    ErrorLog.debug(viewTag, "switchCamera startPreview ed ..");
                    previewing = true;
                    focusCenter();//生成预览后，聚焦一次
                    // Face detection starts 1 s after the switch, giving the new preview time to
                    // deliver frames.
                    mainHandler.postDelayed(faceDetectTask, 1000L);//1秒后进行人脸识别
                    if (recordStarted) {
                        resetZoom();//重置焦距
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                switching = false;
            }
        }

        return false;
    }

    /**
     * Besides storing the path, selects filter id 256, the same id setFilterPaths gives an
     * existing first path.
     */
    public void setFilterPath(String filterPath) {
        this.outputPath = filterPath;
        this.renderer.setFilterPath(filterPath);
        this.setColorEffect("256");
    }

    /**
     * Runs the base handling first, then claims only messages whose what is 1.
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return msg.what == 1;
    }

    /**
     * Swaps width and height for 90° and 270°. For example, a 1280×720 preview at rotation 90
     * gives (720, 1280), and at 180 gives (1280, 720).
     */
    @Override
    public RecorderCore2.IntPair getSizeConfig() {
        FrameSize config = this.getPreviewConfig();
        return this.getRotation2() % 180 != 0 ? new RecorderCore2.IntPair(config.getHeight(), config.getWidth()) : new RecorderCore2.IntPair(config.getWidth(), config.getHeight());
    }

    /**
     * Recycles the face bitmap unless it is already recycled, then drops the reference so
     * getFrameBitmap returns null.
     */
    @Override
    public void onFrameEnd() {
        if (this.faceBitmap != null) {
            if (!this.faceBitmap.isRecycled()) {
                this.faceBitmap.recycle();
            }

            this.faceBitmap = null;
        }

    }

    @Override
    public float[] getCropMatrix() {
        return RecorderCore2.getInstance().faceRects;
    }

    @Override
    public boolean isBeautifyEnabled() {
        return RecorderCore2.getInstance().isBeautifyEnabled();
    }

    @Override
    public boolean isPaused() {
        return this.previewPaused;
    }

    @Override
    public Bitmap getFrameBitmap() {
        return this.faceBitmap;
    }

    /**
     * The texture preview starts in PreviewStarter, once the GL surface and its texture exist,
     * so opening the camera starts nothing more here.
     */
    @Override
    public void startPreview() {
    }

    /**
     * Acts only after pausePreview. It replaces the 500 ms delayed restart with one posted
     * immediately.
     */
    @Override
    public void restartPreview() {
        if (this.restartPending) {
            this.restartPending = false;
            this.handler.removeCallbacks(this.previewRestartTask);
            this.handler.post(this.previewRestartTask);
        }

    }

    /**
     * Returns a sorted copy, so callers cannot change the internal list, or null when no list
     * exists. Sorting is numeric and ascending, so ["4","10","2"] becomes ["2","4","10"]. Every
     * entry comes from an integer, so parsing succeeds.
     */
    @Override
    public List<String> getSupportedModes() {
        if (this.cameraIds != null) {
            List list = new ArrayList();
            list.addAll(this.cameraIds);
            Collections.sort(list, new CameraCoderTextureView.NumericStringComparator(false));
            return list;
        } else {
            return null;
        }
    }

    @Override
    public FrameSize getFrameConfig() {
        return this.getPreviewConfig();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding is refreshed 50 ms after a configuration change, after the new layout has been
        // applied.
        this.postDelayed(this.refreshPaddingRunnable, 50L);
    }

    /**
     * The first frame after a pause or camera switch resumes drawing and ends the switch. Every
     * frame then requests one render from the GL view.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (this.switching) {
            this.renderer.setDrawPaused(false);
            this.switching = false;
        }

        this.glView.requestRender();
    }

    /**
     * Forwards each preview frame only when frame callbacks are enabled and a preview callback
     * exists. A frame whose length differs from the current buffer, such as one captured before a
     * size change, is reported as (null, 0, 0). The buffer is always handed back, because in
     * callback-with-buffer mode the camera drops frames when no buffer is queued.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        if (this.camera != null && RecorderCore2.getInstance().frameCallbackEnabled && RecorderCore2.getInstance().getPreviewCallBack() != null) {
            FrameSize config = this.getPreviewConfig();
            if ((data == null || data.length != this.frameBuffer.length)) {
                RecorderCore2.getInstance().getPreviewCallBack().onPreviewFrame(null, 0, 0);
            } else {
                RecorderCore2.getInstance().getPreviewCallBack().onPreviewFrame(data, config.getWidth(), config.getHeight());
            }
        }

        if (this.camera != null) {
            this.camera.addCallbackBuffer(this.frameBuffer);
        }

    }

    @Override
    public boolean isFrameDriven() {
        // True only when frame callbacks are enabled and both a texture callback and a preview
        // callback are registered.
        return RecorderCore2.getInstance().frameCallbackEnabled && this.getTextureCallBack() != null && this.getPreviewCallBack() != null;
    }

    /**
     * Prepares a photo capture only when both the record flag and autofocus are active. The
     * capture itself starts in the first onFrameRender after capturePending turns true 300 ms
     * later.
     */
    @Override
    public void onStart() {
        if (isRecordFlagSet()&&isAutoFocusActive()) {
            this.photoCapture = new ShotPreviewer(new ShotPreviewer.BitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    int result = -1;
                    String file = null;
                    if (bitmap != null) {
                        // Rotation may return a new bitmap. The source is recycled only when it
                        // differs from the result, so the bitmap being saved is never recycled.
                        Bitmap m = BitmapHelper.rotate(bitmap, isPreviewConfigValid(), defaultRotation, faceDetected, params.displayRotation);
                        if (bitmap != m) {
                            bitmap.recycle();
                        }

                        BitmapHelper.saveBitmap(m, params.quality, photoCapture.getFilePath(), params);
                        file = photoCapture.getFilePath();
                        result = 1;
                    }

                    // Broadcasts result 1 with the saved path, or -1 with no file when no bitmap
                    // came back. Clearing the flag limits this to one broadcast per request.
                    if (params.broadcastPending) {
                        getContext().sendBroadcast(RecorderMessageReceiver.createResultIntent(result, file));
                        params.broadcastPending = false;
                    }

                    // Quality reverts to 80 after every capture, so a custom quality applies to
                    // one shot only.
                    params.quality = 80;
                }
            });
            postDelayed(new Runnable() {
                public void run() {
                    capturePending = true;
                }
            }, 300L);
        }

    }

    /**
     * Clearing recordRequested first stops a PreviewStarter that still runs from opening the
     * camera. The camera is then released before recording stops.
     */
    @Override
    public void onRecordStopping() {
        this.recordRequested = false;
        this.cancelPending();
        this.releaseCamera();
        this.stopRecord();
    }

    @Override
    public Map<String, String> getFilterMap() {
        return RecorderCore2.getInstance().getPathIdMap();
    }

    @Override
    public float getFilterStrength() {
        return RecorderCore2.getInstance().getFilterStrength();
    }

    @Override
    public void onNoFilters() {
        if (this.cameraIds == null) {
            this.cameraIds = new ArrayList();
        }

        // Appends without clearing, so each call adds another "0" to "4". applyFilter clears the
        // list first when reset is true.
        this.cameraIds.add("0");
        this.cameraIds.add("1");
        this.cameraIds.add("2");
        this.cameraIds.add("3");
        this.cameraIds.add("4");
    }

    /**
     * After the base release, drops the renderer, the mode list and the frame buffer. Later calls
     * that check for null renderer or list skip their work.
     */
    @Override
    public void releaseRecorder() {
        super.releaseRecorder();
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }

        if (this.cameraIds != null) {
            this.cameraIds.clear();
            this.cameraIds = null;
        }

        this.frameBuffer = null;
    }

    /**
     * Resizes the renderer and resets the preview for the new size, then allocates a buffer that
     * matches it.
     */
    @Override
    public void onPreviewSizeChanged() {
        super.onPreviewSizeChanged();
        FrameSize imageSize = this.getPreviewConfig();
        this.renderer.updateSize();
        this.resetPreview();
        allocateBuffer();
    }

    @Override
    public int getFrameIndex() {
        return RecorderCore2.getInstance().getEncodeFlags();
    }

    @Override
    public boolean isFrameSkipped() {
        return this.refreshing;
    }

    /**
     * Ignores an empty id. Text that does not parse falls back to id 0. For example, "12" gives
     * {12, 65538} when beautify is on and frame callbacks are off, and {12} otherwise.
     */
    @Override
    public void setColorEffect(String filterId) {
        if (!TextUtils.isEmpty(filterId)) {
            int id = 0;

            try {
                id = Integer.parseInt(filterId);
            } catch (Exception e) {
            }

            int[] filters;
            // The second entry is added only when beautify is on and frame callbacks are off.
            // setBeautify, setFilterParams and setFilterPaths use the same rule.
            if (RecorderCore2.getInstance().isBeautifyEnabled() && !RecorderCore2.getInstance().frameCallbackEnabled) {
                filters = new int[]{id, 65538};
            } else {
                filters = new int[]{id};
            }

            if (this.renderer != null) {
                this.renderer.setFilterLevels(filters);
            }
        }

    }

    @Override
    public String[] getFilterNames() throws IOException {
        return this.getResources().getAssets().list("filter");
    }

    /**
     * Cancels any pending preview restart and clears the pause flag. It then queues MSG_RESTART so
     * onRecordStopping runs on the main thread, and uninitializes the recorder's transmit side.
     */
    @Override
    public void onRendererDestroy(GL2Renderer renderer) {
        this.handler.removeCallbacks(this.previewRestartTask);
        this.previewPaused = false;
        this.handler.obtainMessage(this.MSG_RESTART).sendToTarget();
        this.recorder.uninitializeTransmit();

    }

    /**
     * Rebuilds the filter array from the renderer's current level, so switching beautify keeps the
     * chosen filter.
     */
    @Override
    public void setBeautify(boolean reset) {
        if (renderer != null) {
            int[] filters;
            if (RecorderCore2.getInstance().isBeautifyEnabled() && !RecorderCore2.getInstance().frameCallbackEnabled) {
                filters = new int[]{this.renderer.getFilterLevel(), 65538};
            } else {
                filters = new int[]{this.renderer.getFilterLevel()};
            }

            this.renderer.setFilterLevels(filters);
        }

    }

    /**
     * Makes sure the list starts with "0" to "4", then appends cameraIndex and returns the live
     * list, not a copy. For example, a first call with 7 gives ["0","1","2","3","4","7"]. A later
     * call with reset false and 9 appends only "9". Reset true rebuilds the five defaults before
     * appending.
     */
    @Override
    public List<String> applyFilter(int cameraIndex, boolean reset) {
        if (this.cameraIds == null) {
            this.cameraIds = new ArrayList();
            this.onNoFilters();
        } else if (reset) {
            this.cameraIds.clear();
            this.onNoFilters();
        }

        this.cameraIds.add("" + cameraIndex);
        return this.cameraIds;
    }

    /**
     * Ignored unless both ids are zero or more. Each id gets its own array under the beautify
     * rule, and both go to the renderer with the blend progress.
     */
    public void setFilterParams(int filterId1, int filterId2, double progess) {
        if (filterId1 >= 0 && filterId2 >= 0) {
            int[] filters1;
            if (RecorderCore2.getInstance().isBeautifyEnabled() && !RecorderCore2.getInstance().frameCallbackEnabled) {
                filters1 = new int[]{filterId1, 65538};
            } else {
                filters1 = new int[]{filterId1};
            }

            int[] filters2;
            if (RecorderCore2.getInstance().isBeautifyEnabled() && !RecorderCore2.getInstance().frameCallbackEnabled) {
                filters2 = new int[]{filterId2, 65538};
            } else {
                filters2 = new int[]{filterId2};
            }

            if (this.renderer != null) {
                this.renderer.setFilters(filters1, filters2, progess);
            }
        }

    }

    /**
     * The first path maps to id 256 and the second to 257, each only when non-empty and existing
     * on disk, otherwise 0. For example, a missing first path and an existing second give {0} and
     * {257}.
     */
    public void setFilterPaths(String filterPath1, String filterPath2, double progress) {
        int filter1 = 0;
        if (!TextUtils.isEmpty(filterPath1) && FileUtils.exists(filterPath1)) {
            filter1 = 256;
        }

        int[] filters1;
        if (RecorderCore2.getInstance().isBeautifyEnabled() && !RecorderCore2.getInstance().frameCallbackEnabled) {
            filters1 = new int[]{filter1, 65538};
        } else {
            filters1 = new int[]{filter1};
        }

        int filter2 = 257;
        if (TextUtils.isEmpty(filterPath2) || !FileUtils.exists(filterPath2)) {
            filter2 = 0;
        }

        int[] filters2;
        if (RecorderCore2.getInstance().isBeautifyEnabled() && !RecorderCore2.getInstance().frameCallbackEnabled) {
            filters2 = new int[]{filter2, 65538};
        } else {
            filters2 = new int[]{filter2};
        }

        if (this.renderer != null) {
            this.renderer.setFilterPaths(filterPath1, filters1, filterPath2, filters2, progress);
        }

    }

    @Override
    public void onRendererState(GL2Renderer glRenderer, int rotation) {
        // Forwards the renderer's rotation to the GL view.
        this.glView.setRenderRotation(rotation);
    }

    /**
     * Sets the flag that isFrameSkipped reports.
     */
    @Override
    public void setCapturing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Marks that a preview is wanted and initializes the recorder on the renderer's EGL context.
     * It then posts a PreviewStarter for the new texture after 100 ms, keeping it so cancelPending
     * can remove it.
     */
    @Override
    @SuppressLint("NewApi")
    public void onSurfaceReady(GL2Renderer glRenderer, SurfaceTexture video, EGLContext c, int frameNumberTexture) {
        this.recordRequested = true;
        this.recorder.setColorFormat(-1);
        this.recorder.setMirror(RecorderCore2.getInstance().getBeautyConfig().isEnableHW());
        this.recorder.initWithEglContext(c);
        this.postDelayed(this.previewStarter = new CameraCoderTextureView.PreviewStarter(video), 100L);
    }

    /**
     * While the recorder is initialized and recording, queues each rendered frame with the texture
     * timestamp. A zero timestamp is replaced with System.nanoTime so frames still carry an
     * increasing time.
     */
    @Override
    public void onFrameRender(GL2Renderer glRenderer, EGLContext eglContext, SurfaceTexture surfaceTexture, FrameInfo program) {
        if (recorder.isInitialized() && recorder.isRecording()) {
            long v = surfaceTexture.getTimestamp();
            if (v == 0L) {//时间戳为0时使用系统时间
                v = System.nanoTime();
            }
            recorder.queueFrame(v, program);
        }

        // One-shot capture. The flag is cleared before starting, so each request from onStart
        // triggers at most one capture.
        if (capturePending) {
            capturePending = false;
            if (camera != null) {
                faceDetected = renderer.bmpReady;
                if (photoCapture != null) {
                    photoCapture.start(eglContext,
                            params.width, params.height, getOutputPath(), params.displayRotation, program);
                }
            }
        }
    }

    @Override
    public void onResume() {
    }

    /**
     * Orders integer strings by value, ascending unless descending is set.
     */
    public static class NumericStringComparator implements Comparator<String> {
        private boolean descending;

        public NumericStringComparator(boolean descending) {
            this.descending = descending;
        }

        @Override
        public int compare(String first, String second) {
            // Ascending example: "2" against "10" gives 2 - 10 = -8, so "2" sorts first.
            return this.descending ? Integer.parseInt(second) - Integer.parseInt(first) : Integer.parseInt(first) - Integer.parseInt(second);
        }
    }

    /**
     * Runs on the main looper after onSurfaceReady and holds the texture it delivered. It opens
     * the camera only if recordRequested is still set, because onRecordStopping clears it. In
     * every path it ends by clearing previewStarter.
     */
    public class PreviewStarter implements Runnable {
        public SurfaceTexture texture;

        public PreviewStarter(SurfaceTexture texture) {
            this.texture = texture;
        }

        @Override
        public void run() {
            if (recordRequested) {
                openCamera();
                if (camera != null) {
                    // The listener is registered before startPreview, so the first frame already
                    // reaches onFrameAvailable.
                    texture.setOnFrameAvailableListener(CameraCoderTextureView.this);//视频帧监听
                    try {
                        //设置回调空间
                        allocateBuffer();
                        camera.addCallbackBuffer(frameBuffer);
                        camera.setPreviewCallbackWithBuffer(CameraCoderTextureView.this);
                        camera.setPreviewTexture(this.texture);
                        int r = getRotation2();
                        defaultRotation = r;
                        camera.setDisplayOrientation(r);//设置页面正方向
                        camera.startPreview();
                        CameraCoderTextureView.this.previewing = true;

                        // Face detection is posted at once here, unlike the 1 s delay after a
                        // camera switch.
                        mainHandler.post(faceDetectTask);
                        RecorderCore2.getInstance().showMessage(1, "打开预览成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLog.warn(RecorderCore2.getInstance().TAG, "onSetCameraTexture->-2-msg:->" + e.getMessage() + "------viewPrepared:" + recordRequested);
                        // Error -2 is reported only while a preview is still wanted.
                        // releaseRecorder then drops the renderer, the lists and the buffer in
                        // either case.
                        if (recordRequested) {
                            RecorderStateException stateException = new RecorderStateException(-2, e.getMessage());
                            RecorderCore2.getInstance().sendError(getContext(), 0, stateException);
                        }

                        releaseRecorder();
                    }
                }
            }

            previewStarter = null;
        }
    }
}

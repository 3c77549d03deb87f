/*
 * Shows a live camera preview on a SurfaceView that it adds to itself, passes NV21 preview frames
 * to the recorder while recording, and can save one frame as an image file. Surface creation posts
 * a delayed task that opens the camera. initCamera sets up the recorder and starts a buffered
 * preview whose callback is onPreviewFrame. When the record flag is set, a frame is copied into
 * the shared frameBuffer and a PreviewSaveThread compresses, mirrors, rotates, scales and writes
 * it, then broadcasts the result. The view's own monitor guards frameBuffer and params between the
 * camera callback and the save thread.
 */
package com.rd.recorder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.rd.recorder.FrameSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ImageUtils;
import unnamed.ErrorLog;

public class CameraPreviewView extends CameraCoderBaseView implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private byte[] previewBuffer;
    /**
     * Posted by surfaceCreated and removed by surfaceDestroyed, so a pending camera open is
     * dropped once the surface is gone.
     */
    private Runnable startPreviewTask = new Runnable() {
        @Override
        public void run() {
            recordRequested = true;//标记
            openCamera();
            setAudioMute(isAudioMuted());
        }
    };
    /**
     * The one save in progress, or null when idle; run sets it back to null so a later flagged
     * frame can create a new one.
     */
    private PreviewSaveThread saveThread = null;
    private final String TAG = "CameraCoderView";

    public CameraPreviewView(Context context) {
        super(context);
        recordRequested = true;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView = new SurfaceView(getContext());
        addView(surfaceView, params);
        surfaceView.getHolder().addCallback(this);
    }


    /**
     * API levels above 8 can open a camera by index; older ones open the default camera. Any
     * exception gives false. isRecordReady sets enableOsd to true before calling here, which skips
     * the "preview opened" message in startPreview when switching cameras; the finally clears it
     * again for later starts.
     */
    private boolean initCamera() {
        try {
            if (Build.VERSION.SDK_INT > 8)
                camera = Camera.open(cameraIndex);
            else
                camera = Camera.open();

            // Camera.open returns null when no matching camera exists.
            if (camera == null)
                return false;

            setupPreview();

            recorder.setOrientation(getRecordRotation());
            recorder.setVideoConfig(getPreviewConfig());

            startPreview();

            applyCameraParameters();
            if (zoomHandler != null) {
                zoomHandler.setMainCamera(camera);
                zoomHandler.initializeZoom();
            }
            invalidate();

            if (recordStarted)
                resetZoom();
            focusCenter();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            enableOsd = false;
        }
    }


    /**
     * Only the first flagged frame is copied, because a non-null saveThread stops later frames
     * from creating another. The thread starts only while params is unlocked and it is still NEW;
     * otherwise onStart can start it later.
     */
    private void startSaveThread(byte[] data) {
        if (saveThread == null)
            saveThread = new PreviewSaveThread(data);

        if (!params.isLocked() && saveThread != null && saveThread.getState() == Thread.State.NEW)
            saveThread.start();
    }

    /**
     * Copy of the frame to save, written in the PreviewSaveThread constructor and read in
     * saveFrame, both under the view's monitor. releaseRecorder sets it to null.
     */
    public ByteBuffer frameBuffer;

    public class PreviewSaveThread extends Thread {
        /**
         * The copy is made here on the camera callback thread because onPreviewFrame hands
         * previewBuffer back to the camera right after. An existing buffer is reused when it is
         * large enough; rewind makes the copy start at index 0.
         */
        public PreviewSaveThread(byte[] data) {
            synchronized (CameraPreviewView.this) {
                if (frameBuffer == null)
                    frameBuffer = ByteBuffer.allocate(data.length);

                if (frameBuffer.capacity() < data.length)
                    frameBuffer = ByteBuffer.allocate(data.length);

                frameBuffer.rewind();
                frameBuffer.put(data);
            }
        }


        @Override
        public void run() {
            // The lock is set first so that startSaveThread and onStart do not start a thread
            // while this save runs.
            params.setLocked(true);
            Camera.Size size = null;
            try {
                // Any failure to read the preview size leaves size null, which skips the save, but
                // the unlock and flag reset below still run.
                if (camera != null)
                    size = camera.getParameters().getPreviewSize();

            } catch (Exception e) {
                size = null;
            }
            synchronized (CameraPreviewView.this) {
                if (size != null && frameBuffer != null) {
                    try {
                        saveFrame(size);
                    } catch (Exception e) {
                        synchronized (CameraPreviewView.this) {
                            if (params.broadcastPending) {
                                getContext().sendBroadcast(RecorderMessageReceiver
                                        .createResultIntent(-1, null));
                                params.broadcastPending = false;
                            }
                        }
                    }
                }
            }
            // Unlocking, clearing saveThread and clearing the record flag together let the next
            // flagged frame start a fresh capture.
            params.setLocked(false);
            saveThread = null;

            synchronized (CameraPreviewView.this) {
                setRecordFlag(false);
            }
            System.gc();
        }

        /**
         * The NV21 data is compressed to JPEG at a quality of at least 80 and then decoded back to
         * a Bitmap so a Matrix can be applied. The image is mirrored when isPreviewConfigValid is
         * true. Rotation traced: defaultRotation 90 gives 90; 270 gives (360-270)%360 = 90; 180
         * gives 180; 0 gives no rotation.
         */
        private void saveFrame(Camera.Size size) throws IOException {
            YuvImage image = new YuvImage(frameBuffer.array(), ImageFormat.NV21, size.width,
                    size.height, null);

            ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, size.width, size.height),
                    Math.max(80, params.quality), outputBuffer);

            Bitmap bmp = BitmapFactory.decodeByteArray(outputBuffer.toByteArray(), 0,
                    outputBuffer.size());
            outputBuffer.close();

            int width = bmp.getWidth();
            int height = bmp.getHeight();

            Matrix matrix = new Matrix();

            if (isPreviewConfigValid()) {
                matrix.postScale(-1, 1);
            }
            if (defaultRotation == 90) {
                matrix.postRotate(90);
            } else {
                int rotate = (360 - defaultRotation) % 360;
                if (rotate != 0)
                    matrix.postRotate(rotate);
            }

            Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);

            // Scaling keeps the aspect ratio and fills the requested box. Example: a rotated
            // 720x1280 image (d = 0.5625) with a 1080x1080 target (ratio 1) takes the last branch
            // and becomes 1080x1920. A requested width or height of 0 keeps the rotated size.
            double d = (rotated.getWidth()) / (0.0D + rotated.getHeight());
            Bitmap dest = rotated;
            if (params.height > 0 && params.width > 0) {
                if (d == params.width / (0.0D + params.height))
                    dest = ImageUtils.scaleToSize(rotated, params.width, params.height);
                else if (d > params.width / (0.0D + params.height))
                    dest = ImageUtils.scaleToSize(rotated, (int) (params.height * d), params.height);
                else
                    dest = ImageUtils.scaleToSize(rotated, params.width, (int) (params.width / d));
            }
            String path = getOutputPath();
            ImageUtils.saveToFile(dest, params.quality, path);
            // The isRecycled checks stop the same Bitmap from being recycled twice when dest or
            // rotated is the same object as another one.
            if (!rotated.isRecycled()) rotated.recycle();
            if (!dest.isRecycled()) dest.recycle();
            if (!bmp.isRecycled()) bmp.recycle();

            // Width, height and quality go back to 0, 0 and 80 after each save, so every capture
            // request has to set them again.
            synchronized (CameraPreviewView.this) {
                params.width = 0;
                params.height = 0;
                params.quality = 80;

                if (params.broadcastPending) {
                    getContext().sendBroadcast(RecorderMessageReceiver.createResultIntent(1, path));
                    params.broadcastPending = false;
                }
            }
        }
    }

    @Override
    public void onRecordPrepared() {
    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onFrameEnd() {
    }

    @Override
    public void restartPreview() {
        Log.e(TAG, "setNewConfig------------------------>");
    }

    /**
     * saveFrame reads defaultRotation, so later captures follow this new orientation.
     */
    @Override
    public void updateOrientation() {
        if (camera != null) {
            defaultRotation = getRotation2();
            camera.setDisplayOrientation(defaultRotation);
        }
    }

    /**
     * Applies the camera parameters again and registers previewBuffer with the buffered callback.
     * It returns false and logs if the camera is null or any call throws.
     */
    @Override
    public boolean isFrontCamera() {
        try {
            applyCameraParameters();
            camera.addCallbackBuffer(previewBuffer);
            camera.setPreviewCallbackWithBuffer(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.warn(TAG,
                    "doStartVideoRecord error!");
        }
        return false;
    }

    /**
     * Releases the current camera, moves to the next index in a cycle (with two cameras: 0, 1, 0,
     * and so on), then opens it again through initCamera.
     */
    @Override
    public boolean isRecordReady() {
        enableOsd = true;//初始化osd
        if (camera != null) {
            camera.stopPreview();
            previewing = false;
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
        previewing = false;
        cameraIndex = (cameraIndex + 1) % getCameraCount();
        return initCamera();
    }

    /**
     * The base class handles the message first; only what == 1 counts as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        return msg.what == 1;
    }

    /**
     * At 90 or 270 degrees the configured width and height are returned as they are; at 0 or 180
     * they are swapped. Example: config 1280x720 at 90 degrees gives (1280, 720); at 0 degrees it
     * gives (720, 1280).
     */
    @Override
    public RecorderCore2.IntPair getSizeConfig() {

        FrameSize config = getPreviewConfig();

        if (getRotation2() % 180 != 0) {
            return new RecorderCore2.IntPair(config.getWidth(),

                    config.getHeight());
        } else {
            return new RecorderCore2.IntPair(config.getHeight(),

                    config.getWidth());
        }
    }

    /**
     * Returns the camera's supported color effects, or null when there is no camera, no
     * parameters, or a call throws.
     */
    @Override
    public List<String> getSupportedModes() {
        try {
            Camera.Parameters params = camera.getParameters();

            if (params != null)
                return params.getSupportedColorEffects();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void setBeautify(boolean mixAudio) {
    }

    /**
     * The padding refresh runs 50 ms later; surfaceDestroyed removes it if it is still pending.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        postDelayed(refreshPaddingRunnable, 50);
    }

    /**
     * With a callback buffer, the camera only delivers frames while a buffer has been added. That
     * is why previewBuffer is added back at the end of every call, after any copy of data has been
     * made.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.camera == null)
            return;

        // Frames reach the recorder only when preview feeding is enabled, recording has started
        // and the recorder reports that it is recording.
        if (recorder.isPreviewEnabled()) {
            if (recordStarted)
                if (recorder.isRecording())
                    feedPreviewFrame(data);
        }

        if (isRecordFlagSet())
            startSaveThread(data);

        this.camera.addCallbackBuffer(previewBuffer);
    }

    private void feedPreviewFrame(byte[] data) {
        recorder.feedPreviewData(data);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            try {
                focusCenter();
            } catch (Exception e) {
                ErrorLog.warn(TAG, e.getMessage());
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The buffer and callback are registered before startPreview so the first frames have a buffer
     * to fill. setPreviewDisplay can throw IOException to the caller.
     */
    @Override
    public void startPreview() throws IOException {
        surfaceHolder = surfaceView.getHolder();

        if (camera != null) {
            camera.setPreviewDisplay(surfaceHolder);
            camera.addCallbackBuffer(previewBuffer);
            camera.setPreviewCallbackWithBuffer(this);
            defaultRotation = getRotation2();
            camera.setDisplayOrientation(defaultRotation);
            camera.startPreview();
            previewing = true;
            if (enableOsd == false) {
                RecorderCore2.getInstance().showMessage(1, "打开预览成功");
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ErrorLog.debug("xxxxxxx" + this.toString(), "surfaceCreated");
        postDelayed(startPreviewTask, 100);
    }

    /**
     * Clears the pending open and refresh tasks before releasing the camera, so no delayed open
     * runs after the surface is destroyed. stopRecord is called only when the recorder is not
     * recording.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        recordRequested = false;
        removeCallbacks(refreshPaddingRunnable);
        removeCallbacks(startPreviewTask);
        releaseCamera();
        if (!recorder.isRecording()) {
            stopRecord();
        }
        ErrorLog.debug("surfaceDestroyed" + this.toString(), "surfaceDestroyed222");
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FrameSize config = getPreviewConfig();
        ErrorLog.debug(this.toString(),
                config.getWidth() + "*" + config.getHeight() + "surfaceChanged"
                        + width + "*" + height + "---" + getWidth() + "*" + getHeight());
        // Sets the surface buffer to the view's current size before the OSD is rebuilt.
        holder.setFixedSize(getWidth(), getHeight());

        setupOsd();
        refreshOsd();
    }

    /**
     * Starts a save thread that was created while params was locked and so never started.
     */
    @Override
    public void onStart() {
        if (isRecordFlagSet()) {
            if (!isStateLocked())
                if (saveThread != null && saveThread.getState() == Thread.State.NEW)
                    saveThread.start();
        }
    }

    @Override
    public void releaseRecorder() {
        super.releaseRecorder();
        frameBuffer = null;
        surfaceHolder = null;
        surfaceView = null;
    }

    @Override
    public void onPreviewSizeChanged() {
        super.onPreviewSizeChanged();

        FrameSize config = getPreviewConfig();

        if (config != null) {
            // NV21 needs 1.5 bytes per pixel; for example, 1280x720 needs 1,382,400 bytes.
            previewBuffer = new byte[(int) (config.getWidth() * config.getHeight() * 1.5)];
            focusCenter();
        }
    }

    @Override
    public void onRecordStopping() {
        recordRequested = false;
        releaseCamera();
        stopRecord();
        Log.e("forceDestoryView----", this.toString());
    }

}

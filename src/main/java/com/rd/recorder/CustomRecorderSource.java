/*
 * Adapts a Recorder to the IRecorderSourceCustom interface so a caller that owns a GL surface can
 * push video frames and raw audio into a recording. Call initialize on the GL thread first. It
 * stores the surface size, pushes it and the shared RecorderCore2 beauty config into the recorder,
 * and binds the current EGL context. startRecord reapplies that config and starts the recorder.
 * While recording, each videoEncodeAndTransmitEnd queues a frame, and the audio methods encode
 * buffers directly. recycle undoes the GL binding on the surface's thread and releaseRecorder
 * frees the recorder; both synchronize on this object, so they never touch the recorder at once.
 */
package com.rd.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;

import com.rd.recorder.api.IRecorderSourceCustom;

public class CustomRecorderSource implements IRecorderSourceCustom {
    private int height;
    private int width;
    private GLSurfaceView surfaceView;
    private Recorder recorder;


    public CustomRecorderSource(Context context) {
        // Recorder id 2 names its worker thread and tags its result broadcasts. With a null
        // handler, results reach callers only through those broadcasts, not through Handler
        // messages.
        recorder = new Recorder(context, 2, null);
    }

    /**
     * Runs before every start and inside initialize. It first writes width and height into the
     * shared beauty config as the preview size, then pushes the audio config, mirror flag and
     * frame size into the recorder. Before initialize runs, width and height are both 0.
     */
    private void configureRecorder() {
        if (recorder != null) {
            RecorderCore2.getInstance().getBeautyConfig().setPreviewSize(width, height);
            recorder.setAudioConfig(RecorderCore2.getInstance().getBeautyConfig().getAudioConfig());
            recorder.setMirror(RecorderCore2.getInstance().getBeautyConfig().isEnableHW());
            recorder.setVideoConfig(RecorderCore2.getInstance().getBeautyConfig().getFrameSize());
        }
    }

    /**
     * Throws RecorderStateException -4 while an earlier start is still queued or a recording is
     * active. The record type is set before these checks, so even a rejected call changes it. url
     * and filePath become Recorder.setOutput's filePath and copySubDir, and speed is clamped
     * there. Once the recorder is released, the call does nothing.
     */
    public void startRecord(int type, String url, String filePath, double speed) throws RecorderStateException {
        if (recorder != null) {
            configureRecorder();
            recorder.setRecordType(type);
            if (recorder.isStarting()) {
                throw new RecorderStateException(-4, "录制准备中..");
            }
            if (recorder.isRecording()) {
                throw new RecorderStateException(-4, "录制进行中..");
            }
            recorder.setOutput(url, filePath, speed);
            recorder.start();
        }

    }

    @Override
    public boolean audioEncodeAndTransmit(byte[] buffer) {
        if (recorder != null && recorder.isRecording()) {
            int result = recorder.encodeAudio(buffer);
            if (result >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean audioMixEncodeAndTransmit(int track, byte[] buffer, float v, int offset, int length) {
        if (recorder != null && recorder.isRecording()) {
            if (track > 0) {
                int encodeRet = recorder.encodeAudioMix(track, buffer, v, offset, length);
                if (encodeRet >= 0) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Must run where the GL context is current, because EGL14.eglGetCurrentContext reads the
     * calling thread's context. Color format -1 is set before initWithEglContext, which binds only
     * in that mode. A null surface view skips binding but still returns true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean initialize(GLSurfaceView surfaceView, int w, int h) {
        this.surfaceView = surfaceView;
        this.width = w;
        this.height = h;
        configureRecorder();
        if (recorder != null && surfaceView != null) {
            recorder.setColorFormat(-1);
            recorder.initWithEglContext(EGL14.eglGetCurrentContext());
            recorder.setVideoSize(w, h);
        }
        return true;
    }

    /**
     * After this, recorder is null, so later calls skip all recorder work.
     */
    public void releaseRecorder() {
        synchronized (this) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    @Override
    public void recycle() {
        if (surfaceView != null) {
            // The reset and uninitialize run on the GL thread, where the EGL binding lives.
            // Locking this object keeps them from overlapping releaseRecorder; if release ran
            // first, the task finds recorder null and does nothing.
            surfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    synchronized (CustomRecorderSource.this) {
                        if (recorder != null) {
                            recorder.reset();
                            recorder.uninitializeTransmit();
                        }

                    }

                }
            });
            // Cleared at once so a second recycle queues nothing; the queued task does not read
            // this field.
            surfaceView = null;
        }
    }

    /**
     * Asks for an asynchronous stop on the recorder's worker thread. False means there is no
     * recorder or a stop is already pending.
     */
    public boolean stopRecord() {
        if (recorder != null) {
            return recorder.requestStop(true);
        }
        return false;
    }

    @Override
    public boolean videoEncodeAndTransmitBegin() {
        // True only while recording and while the native transmitter reports a non-negative
        // status.
        return recorder != null && recorder.isRecording() && recorder.isInitialized();
    }

    @Override
    public boolean videoEncodeAndTransmitEnd() {
        if (recorder != null && recorder.isRecording()) {
            recorder.isSupported();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                recorder.queueFrame(SystemClock.elapsedRealtimeNanos(), null);
            }
            return true;
        }
        return false;
    }
    public boolean isRecording(){
        return recorder != null && recorder.isRecording();
    }
}

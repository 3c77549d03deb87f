/*
 * Takes one offscreen snapshot on a dedicated Looper thread. start waits out any release still in
 * progress, creates the EGL core, starts the thread, then queues an init message that builds the
 * offscreen surface and a capture message that renders a FrameInfo into it and passes the Bitmap
 * to the callback. After the capture the handler queues release and quit, so the thread ends and a
 * later start launches a new one. The monitor guards the running, threadStarted and stopping flags
 * shared between the calling thread and the worker.
 */
package com.rd.recorder;

import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.EglCore;
import unnamed.OffscreenSurface;

public class ShotPreviewer implements Runnable {
    
    private Object monitor;
    private boolean running;
    /**
     * Assigned by the worker thread in run and read by callers after they have waited for running
     * to become true.
     */
    private volatile PreviewerHandler handler;
    /**
     * Set by startPreview before the thread exists and cleared only when run ends, so a second
     * thread cannot start while one is alive.
     */
    private boolean threadStarted;
    /**
     * True from shutdown until run finishes its cleanup; start blocks while it is set.
     */
    private boolean stopping;
    
    private String filePath;
    private int rotation;

    private EglCore eglHelper;
    private OffscreenSurface grabber;
    private BitmapCallback callback;
     
    public ShotPreviewer(BitmapCallback callback) {
        
        monitor = new Object();
        this.callback = callback;
    }
 
    public static interface BitmapCallback{
        void onBitmap(Bitmap bmp);
    }
 
    public class PreviewConfig {
        public int width;
        public int height;
        public String filePath;
        public int rotation;
        
        public PreviewConfig(int width, int height, String filePath, int rotation){
            this.width = width;
            this.height = height;
            this.filePath = filePath;
            this.rotation = rotation;
        }
        
        @Override
        public String toString(){
            return "TexturePreviewConfig [mWidth=" + width + ", mHeight=" + height + ", mfilepath=" + filePath + "]";
        }
    }
    
    private void applyConfig(PreviewConfig config) {
        filePath = config.filePath;
        rotation = config.rotation;
        startCapture(config.width, config.height);
    }
    
    /**
     * The EGL core is created here on the calling thread unless one still exists, and it must
     * exist before the init message builds the surface from it; filePath and rotation are stored
     * later by applyConfig on the worker thread.
     */
    public void start(EGLContext oldContext, final int vidWidth, final int vidHeight, final String filePath, int rotation, FrameInfo opengl) {

        synchronized (monitor) {
            // A shot whose release is already queued is allowed to finish and exit first.
            while (stopping) {
                try {
                    monitor.wait();
                } catch (InterruptedException ex) {
                }
            }
        }

        if (eglHelper == null) {
            eglHelper = new EglCore(oldContext, 0);
        }

        PreviewConfig config = new PreviewConfig(vidWidth, vidHeight, filePath, rotation);
        
        startPreview(config);
        
        requestCapture(opengl);
    }
    
    public static class PreviewerHandler extends Handler {
        
        /**
         * The handler does not keep the previewer alive; messages that arrive after it is
         * collected are logged and dropped.
         */
        private WeakReference<ShotPreviewer> wr;
        
        public PreviewerHandler(ShotPreviewer parent) {
            this.wr = new WeakReference<ShotPreviewer>(parent);
        }
        
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            ShotPreviewer previewer = wr.get();
            if (previewer == null) {
                Log.w("EglShotView", "PreviewerHandler.handleMessage: Previewer is null");
                return;
            }
            
            // 0: init, 1: release, 2: capture request, 5: quit
            switch (what) {
            case 0:
                previewer.applyConfig((PreviewConfig) obj);
                return;
            case 1:
                previewer.release();
                return;
            case 2:
                previewer.handleCapture((FrameInfo) obj);
                return;
            case 5:
                Looper.myLooper().quit();
                return;
            // This class only sends ids 0, 1, 2 and 5, so any other id throws on the worker
            // thread.
            default:
                throw new RuntimeException("Unhandled msg what=" + what);
            }              
        }
    }

    /**
     * Frees the surface before the EGL core it was made from and nulls both, so a later start
     * creates a fresh core.
     */
    private void releaseCapture() {
        if (grabber != null) {
            grabber.release();
            grabber = null;
        }        
        if (eglHelper != null) {
            eglHelper.release();
            eglHelper = null;
        }
    }

    private void release(){
        releaseCapture();
        
    }
    
    /**
     * Does nothing when no thread is running. Release is queued before quit so the surface and EGL
     * core are freed on the worker thread before its loop stops.
     */
    public void shutdown() {
        synchronized (monitor) {
            if (handler != null) {
               stopping = true;
               handler.sendMessage(handler.obtainMessage(1));
               handler.sendMessage(handler.obtainMessage(5));
            }
        }
    }
    
    @Override
    public void run()
    { 
        Looper.prepare();
        
        synchronized (monitor) {
           handler = new PreviewerHandler(this);
           running = true;
           monitor.notify(); // unblock startPreview()
        }
        Looper.loop();

        // Runs after quit ends the loop: resetting the flags lets a new start launch a thread, and
        // notifyAll wakes a start blocked on stopping.
        synchronized (monitor) {
            threadStarted = false;
            running = false;
            handler = null;
            stopping = false;
            monitor.notifyAll();
       }
    }
    
    /**
     * A failed read from the surface still calls the callback, with null in place of a bitmap.
     */
    private void notifyBitmap(){
        try {
            Bitmap bitmap = grabber.getBitmap();              
            
            if (callback!=null) {
                callback.onBitmap(bitmap);
            }
        } catch (IOException e) {
            if (callback!=null) {
                callback.onBitmap(null);
            }
        } 
    }

    /**
     * With no renderer the callback is never called, but shutdown runs either way, so each thread
     * serves one capture.
     */
    private void handleCapture(FrameInfo request) {
        final GL2Renderer renderer = request.renderer;
        if (renderer != null) {
            renderer.renderParams(request);
            notifyBitmap();
        }
        shutdown();
    }
    
    public int getRotation() {
        return rotation;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    /**
     * Blocks until run has created the handler. If a thread is already running it returns without
     * queueing this config, so that thread keeps its earlier surface.
     */
    public void startPreview(PreviewConfig config) {
        synchronized (monitor) {
            if (threadStarted) {
                Log.w("EglShotView", "Previewer thread already running");
                return;
            }
            threadStarted = true;
            new Thread(this, "ScreenShot").start();

            while (!running) {
                try {
                    monitor.wait();
                } catch (InterruptedException ex) {
                }
            
            }
        }
        handler.sendMessage(handler.obtainMessage(0, config));
    }
    
    /**
     * A request made when no thread is running is dropped without any callback.
     */
    public void requestCapture(FrameInfo request) {
        synchronized (monitor) {
            if (!running) {
                return;
            }
        }
        // Both int arguments are unused; only the FrameInfo object is read by the handler.
        handler.sendMessage(handler.obtainMessage(2, 0, 0, request));
    }
    
    private void startCapture(int vidWidth, int vidHeight) {
        grabber = new OffscreenSurface(eglHelper, vidWidth, vidHeight);
        grabber.start();
    }
}

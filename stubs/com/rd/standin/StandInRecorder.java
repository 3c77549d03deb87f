package com.rd.standin;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the recorder's native library ("LiveRecorder", see README), one instance per
 * com.rd.recorder.Recorder, whose former native methods hand on to it. A local recording
 * ("id|source|path|0|tag|speed") writes a real H.264 MP4 at the path with the engine's Mp4Writer:
 * each camera preview frame (NV21) handed in is encoded at the configured rate; GL texture frames cannot be
 * read here and add nothing, nor does audio; without any frame no file is written. A live push ("id|source|url|buffer") cannot connect
 * and fails as the native side does when the server cannot be opened (error number 2).
 */
public final class StandInRecorder {

    /** Native error number 2: "Failed to open file or connect to server", at line 1. */
    public static final int ERROR_OPEN = -((1 << 16) | 2);

    private static boolean initialized;

    private int width = 640, height = 480, previewWidth = 640, previewHeight = 480, fps = 30;
    private File file;
    private Mp4Writer writer;
    private boolean recording, paused;
    private byte[] pending;
    private int frames;

    /** The SDK's start: the library is loaded and answers queries from then on. */
    public static void init() {
        initialized = true;
    }

    /** Feature selectors of Recorder.applyFeature: 3 video config, 12 status, 13 supported. */
    public int applyFeature(int what, int[] value) {
        switch (what) {
            case 3:
                // FrameSize.toArray: width, height, preview width, preview height, ..., fps at 6
                width = value[0];
                height = value[1];
                previewWidth = value[2];
                previewHeight = value[3];
                fps = Math.max(1, value[6]);
                return 0;
            case 12:
                return recording ? 0 : -1;
            case 13:
                return initialized ? 0 : -1;
            default:
                return 0;
        }
    }

    public synchronized int start(String input) {
        String[] parts = input.split("\\|");
        if (parts.length < 6) {
            return ERROR_OPEN;
        }
        file = new File(parts[2]);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        if (file.getParentFile() != null && !file.getParentFile().canWrite()) {
            return ERROR_OPEN;
        }
        writer = null;
        frames = 0;
        paused = false;
        recording = true;
        return 0;
    }

    /** Keeps the latest camera frame (NV21) for the next encode. */
    public synchronized void setPreviewData(byte[] data) {
        pending = data == null ? null : data.clone();
    }

    /**
     * Encodes the kept frame; a positive result reports progress. The frame is NV21 at the camera
     * preview size or at the video size, whichever its length fits; the file is opened at the
     * first frame's size.
     */
    public synchronized int encodePreview() {
        if (!recording) {
            return -1;
        }
        byte[] data = pending;
        pending = null;
        if (paused || data == null) {
            return 1;
        }
        int fw, fh;
        if (data.length == previewWidth * previewHeight * 3 / 2) {
            fw = previewWidth;
            fh = previewHeight;
        } else if (data.length == width * height * 3 / 2) {
            fw = width;
            fh = height;
        } else {
            return 1;
        }
        int w = fw & ~1, h = fh & ~1;
        Picture pic = Picture.create(w, h, ColorSpace.YUV420J);
        byte[] y = pic.getPlaneData(0), u = pic.getPlaneData(1), v = pic.getPlaneData(2);
        for (int row = 0; row < h; row++)
            for (int col = 0; col < w; col++)
                y[row * w + col] = (byte) ((data[row * fw + col] & 0xff) - 128);
        int uv = fw * fh;
        for (int row = 0; row < h / 2; row++)
            for (int col = 0; col < w / 2; col++) {
                int i = uv + row * fw + col * 2;
                v[row * (w / 2) + col] = (byte) ((data[i] & 0xff) - 128);
                u[row * (w / 2) + col] = (byte) ((data[i + 1] & 0xff) - 128);
            }
        try {
            if (writer == null) {
                writer = new Mp4Writer(file, w, h, fps);
            }
            writer.addFrame(pic);
            frames++;
            return 1;
        } catch (IOException e) {
            return -((1 << 16) | 8);
        }
    }

    /** A GL texture frame: there is no GL here to read it back, so nothing is added. */
    public synchronized int encodeTexture() {
        return recording ? 1 : -1;
    }

    public synchronized int pause() {
        paused = true;
        return 0;
    }

    public synchronized int resume() {
        paused = false;
        return 0;
    }

    /**
     * Ends the file: 1 when a recording was closed, 0 when none ran. A recording that was given no
     * frame it could read writes no file (an MP4 needs one sample) and fails as a video encoding
     * failure (error number 8).
     */
    public synchronized int stop() {
        if (!recording) {
            return 0;
        }
        recording = false;
        if (writer == null) {
            return -((1 << 16) | 8);
        }
        try {
            writer.finish();
            writer.close();
        } catch (IOException | RuntimeException e) {
            return ERROR_OPEN;
        } finally {
            writer = null;
        }
        return 1;
    }

    /** Recorded time in ms, from the frames written. */
    public synchronized int getRecordedTime() {
        return frames * 1000 / fps;
    }

    public int getFps() {
        return fps;
    }
}

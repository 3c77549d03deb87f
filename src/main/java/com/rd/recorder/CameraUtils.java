package com.rd.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Camera helpers of the recorder: orientation, supported values, preview size and fps fitting,
 * exposure.
 */
public class CameraUtils {

    /** The display's rotation in degrees (0, 90, 180, 270). */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The rotation to give Camera.setDisplayOrientation so the preview stands upright. */
    public static int getCameraOrientation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotation(context);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Rounds a device orientation (0-359) to the nearest quarter. Within 50 degrees of the last
     * quarter the last one is kept, so small shakes do not flip it; -1 means none yet.
     */
    public static int computeRotation(int orientation, int last) {
        if (last != -1) {
            int dist = Math.abs(orientation - last);
            dist = Math.min(dist, 360 - dist);
            if (dist < 50) {
                return last;
            }
        }
        return ((orientation + 45) / 90 * 90) % 360;
    }

    public static boolean containsValue(String value, List<String> values) {
        return values != null && values.contains(value);
    }

    /**
     * Replaces the size with the supported one of the nearest aspect ratio, then the nearest
     * height.
     */
    public static void fitSize(Camera.Size size, List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        double ratio = size.width / (double) size.height;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            double score = Math.abs(s.width / (double) s.height - ratio) * 10000 + Math.abs(s.height - size.height);
            if (score < bestScore) {
                bestScore = score;
                best = s;
            }
        }
        size.width = best.width;
        size.height = best.height;
    }

    /** Picks the supported fps range (in fps x 1000) that holds the rate and is narrowest. */
    public static void setFpsRange(Camera.Parameters params, int fps) {
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        if (ranges == null) {
            return;
        }
        int[] best = null;
        for (int[] r : ranges) {
            if (r[0] <= fps && fps <= r[1] && (best == null || r[1] - r[0] < best[1] - best[0])) {
                best = r;
            }
        }
        if (best != null) {
            params.setPreviewFpsRange(best[0], best[1]);
        }
    }

    /** Clamped to the camera's exposure compensation range. */
    public static void setExposure(Camera camera, int value) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        int v = Math.max(params.getMinExposureCompensation(), Math.min(params.getMaxExposureCompensation(), value));
        params.setExposureCompensation(v);
        camera.setParameters(params);
    }
}

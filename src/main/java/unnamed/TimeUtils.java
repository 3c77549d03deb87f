package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;

/**
 * Time and layout arithmetic of the composer: seconds to engine milliseconds and back, and fitting
 * rectangles to sizes and aspect ratios.
 */
public class TimeUtils {

    /** Seconds to milliseconds, rounded to the nearest ms (1.2345 s gives 1235). */
    public static int toMillis(float seconds) {
        return Math.round(seconds * 1000f);
    }

    public static float toSeconds(int millis) {
        return millis / 1000f;
    }

    public static float msToS(long millis) {
        return millis / 1000f;
    }

    public static int sToMs(float seconds) {
        return toMillis(seconds);
    }

    /** A time in seconds as the engine's timeline expects it (milliseconds). */
    public static int toTimelineTime(float seconds) {
        return toMillis(seconds);
    }

    /** value rounded down to a multiple of step (at least one step). */
    public static int roundToMultiple(int value, int step) {
        return Math.max(step, value / step * step);
    }

    /**
     * The largest rectangle of width x height's aspect ratio inside area, centred in it, into out.
     */
    public static void fitRectToSize(RectF area, int width, int height, Rect out) {
        if (width <= 0 || height <= 0) {
            area.round(out);
            return;
        }
        float ratio = width / (float) height;
        float w = area.width(), h = area.height();
        if (w / h > ratio)
            w = h * ratio;
        else
            h = w / ratio;
        out.set(Math.round(area.centerX() - w / 2), Math.round(area.centerY() - h / 2),
                Math.round(area.centerX() + w / 2), Math.round(area.centerY() + h / 2));
    }

    /**
     * The part of a width x height canvas that a scene of the given aspect ratio takes: fitted and
     * centred when keepRatio, else the whole canvas.
     */
    public static void fitAspectRect(float aspectRatio, int width, int height, Rect out, boolean keepRatio) {
        if (!keepRatio || aspectRatio <= 0) {
            out.set(0, 0, width, height);
            return;
        }
        fitRectToSize(new RectF(0, 0, width, height), Math.round(aspectRatio * 1000), 1000, out);
    }

    /** A readable file, or an asset path ("asset://...") that the context can open. */
    public static boolean isFileAvailable(Context context, String path) {
        if (path == null || path.isEmpty())
            return false;
        if (path.startsWith("asset://") && context != null) {
            try {
                context.getAssets().open(path.substring("asset://".length())).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}

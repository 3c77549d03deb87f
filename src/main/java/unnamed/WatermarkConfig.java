package unnamed;

import android.graphics.RectF;

/**
 * A watermark: an image (or video) file shown in a rectangle (fractions of the output) for a time;
 * kept to its aspect ratio or not, and laid out by show mode. When mirrored, a second copy shows
 * over the rest of the project.
 */
public class WatermarkConfig implements Cloneable {

    public static final int SHOW_MODE_SCALE = 0;
    public static final int SHOW_MODE_RECT = 1;
    public static final int SHOW_MODE_STRETCH = 2;

    private final String path;
    private RectF showRect = new RectF(0, 0, 1, 1);
    private float duration;
    private boolean keepAspect = true;
    private int showMode = SHOW_MODE_SCALE;
    private boolean mirrorWatermark;

    public WatermarkConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setShowRect(RectF showRect) {
        this.showRect = showRect == null ? new RectF(0, 0, 1, 1) : new RectF(showRect);
    }

    public RectF getShowRect() {
        return showRect;
    }

    /** Seconds. */
    public WatermarkConfig setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public float getDuration() {
        return duration;
    }

    public WatermarkConfig setKeepAspect(boolean keepAspect) {
        this.keepAspect = keepAspect;
        return this;
    }

    public boolean isKeepAspect() {
        return keepAspect;
    }

    public WatermarkConfig setShowMode(int showMode) {
        this.showMode = showMode;
        return this;
    }

    public int getShowMode() {
        return showMode;
    }

    public WatermarkConfig setMirrorWatermark(boolean mirrorWatermark) {
        this.mirrorWatermark = mirrorWatermark;
        return this;
    }

    public boolean isMirrorWatermark() {
        return mirrorWatermark;
    }

    @Override
    public WatermarkConfig clone() {
        WatermarkConfig copy = new WatermarkConfig(path);
        copy.showRect = new RectF(showRect);
        copy.duration = duration;
        copy.keepAspect = keepAspect;
        copy.showMode = showMode;
        copy.mirrorWatermark = mirrorWatermark;
        return copy;
    }
}

package unnamed;

import android.graphics.RectF;

/**
 * The end cover of an export: a picture shown in a rectangle (fractions of the output), with the
 * text info that goes on it.
 */
public class CoverConfig {

    private final String path;
    private final String info;
    private final RectF showRect;

    public CoverConfig(String path, String info, RectF showRect) {
        this.path = path;
        this.info = info;
        this.showRect = showRect;
    }

    public String getPath() {
        return path;
    }

    public String getInfo() {
        return info;
    }

    public RectF getShowRect() {
        return showRect;
    }
}

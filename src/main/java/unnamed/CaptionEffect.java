package unnamed;

import java.io.Serializable;

/**
 * A text effect of a caption: stroke or shadow in a colour and width.
 */
public class CaptionEffect implements Serializable {

    public final boolean shadow;
    public final int color;
    public final float width;

    public CaptionEffect(boolean shadow, int color, float width) {
        this.shadow = shadow;
        this.color = color;
        this.width = width;
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One frame of a thumbnail strip: where it is drawn (dstRect), the part of the frame shown
 * (srcRect), whether it is the strip's first or last, and the frame once decoded.
 */
public class ThumbnailModel {
    public final int key;
    public final Rect dstRect;
    public final Rect srcRect;
    public final boolean first;
    public final boolean last;
    public Bitmap bitmap;

    public ThumbnailModel(int key, Rect dstRect, Rect srcRect, boolean first, boolean last) {
        this.key = key;
        this.dstRect = dstRect;
        this.srcRect = srcRect;
        this.first = first;
        this.last = last;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}

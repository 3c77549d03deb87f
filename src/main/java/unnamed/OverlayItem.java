package unnamed;

import android.graphics.Rect;

import com.rd.vecore.graphics.Canvas;
import com.rd.vecore.graphics.Paint;

/**
 * Something drawn over the project between two times (seconds).
 */
public abstract class OverlayItem {

    public abstract float getTimelineStart();

    public abstract float getTimelineEnd();

    /** Draws the item at time (seconds) into area; items shown by engine objects draw nothing. */
    public void draw(Canvas canvas, float time, Rect area, Paint paint) {
    }
}

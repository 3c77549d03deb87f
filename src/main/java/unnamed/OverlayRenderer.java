package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rd.vecore.graphics.Canvas;
import com.rd.vecore.graphics.Paint;

/**
 * Draws overlay groups and items on the project's custom-draw canvas.
 */
public class OverlayRenderer {

    /** Each picture of the group in its laid-out rectangle, offset into area, at the group's alpha. */
    public static void drawGroup(Canvas canvas, CallbackHub hub, OverlayGroup group, float time, Rect area, Paint paint) {
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, group.getAlpha()))));
        for (int i = 0; i < group.paths.size() && i < group.laidOut.size(); i++) {
            Bitmap bitmap = hub.getBitmap(group.paths.get(i));
            if (bitmap != null) {
                RectF r = new RectF(group.laidOut.get(i));
                r.offset(area.left, area.top);
                canvas.drawBitmap(bitmap, null, r, paint);
            }
        }
        paint.setAlpha(alpha);
    }

    /** Items whose visuals are engine objects already (clip entries) draw nothing here. */
    public static void drawItem(Canvas canvas, OverlayItem item, float time, Rect area, Paint paint) {
        item.draw(canvas, time, area, paint);
    }
}

package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the round progress border of the circle image views.
 */
public final class CircleDrawHelper {
    private CircleDrawHelper() {
    }

    /**
     * A checked view gets an arc of progress percent of a full circle, from the top, clockwise.
     */
    public static void drawCircleBorder(Canvas canvas, int width, int height, int borderWidth, int borderColor,
                                        boolean checked, int progress) {
        if (!checked || progress <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float half = borderWidth / 2f;
        canvas.drawArc(new RectF(half, half, width - half, height - half), -90, 360f * progress / 100, false, paint);
    }
}

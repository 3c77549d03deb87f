package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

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

    /**
     * A new bitmap of the drawable at its own size (1x1 at least); null when it has no pixels to draw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Fills a circle of the given radius at the view's centre with the background colour, draws the
     * bitmap scaled to cover it inside it, then the progress border.
     */
    public static void drawCircleBitmap(Canvas canvas, int width, int height, Bitmap bitmap, int radius,
                                        int borderWidth, int borderColor, int backgroundColor, boolean checked,
                                        int progress) {
        float cx = width / 2f;
        float cy = height / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        float scale = 2f * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius - borderWidth, paint);
        drawCircleBorder(canvas, width, height, borderWidth, borderColor, checked, progress);
    }
}

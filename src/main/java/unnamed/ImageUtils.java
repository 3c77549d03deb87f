/*
 * Each helper takes a Bitmap and returns another one or writes it out; none of them recycles the
 * caller's input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap steps of the recorder's shots: scale, centre-crop, rotate, save as JPEG.
 */
public class ImageUtils {

    public static Bitmap scaleToSize(Bitmap bitmap, int width, int height) {
        // Stretches to exactly width x height, so the aspect ratio changes when the two differ;
        // true turns on bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales to cover width x height, then cuts the centre. */
    public static Bitmap cropToSize(Bitmap bitmap, int width, int height) {
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // Max guards against rounding leaving a side one pixel short of the target. Example:
        // 200x100 into 100x100 gives scale 1.0, a 200x100 scaled bitmap and a crop starting at x
        // 50, y 0.
        int sw = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int sh = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        Bitmap cropped = Bitmap.createBitmap(scaled, (sw - width) / 2, (sh - height) / 2, width, height);
        // Either call can hand back its own input, so the intermediate is recycled only when it is
        // neither the caller's bitmap nor the result.
        if (scaled != bitmap && scaled != cropped) {
            scaled.recycle();
        }
        return cropped;
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Any multiple of 360, negatives included, returns the input itself rather than a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static void saveToFile(Bitmap bitmap, int quality, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}

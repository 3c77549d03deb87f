/*
 * Replaces YuvImage.compressToJpeg for the tests. Each pixel of the requested rectangle is read
 * from the real object's NV21 data, converted to opaque ARGB with fixed-point BT.601 coefficients,
 * and the bitmap built from them is compressed as JPEG at the given quality.
 */
package com.rd.recorder;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * Stands in for the device's native JPEG encoder behind YuvImage.compressToJpeg, which Robolectric
 * does not emulate: the NV21 pixels of the rectangle are converted (BT.601) and compressed by
 * Bitmap.compress.
 */
@Implements(YuvImage.class)
public class YuvImageShadow {

    /**
     * The YuvImage being shadowed, whose data, width and height are read directly.
     */
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] nv21 = real.getYuvData();
        int w = real.getWidth(), h = real.getHeight();
        int[] argb = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int yy = (nv21[y * w + x] & 0xff) - 16;
                // The VU plane starts after w*h luma bytes, one chroma row serves two image rows
                // and one V,U pair serves two columns; for w=4 and h=2, pixel (3,1) reads index 8
                // + 0 + 2 = 10.
                int i = w * h + (y / 2) * w + (x / 2) * 2;
                // NV21 keeps V before U in each pair.
                int v = (nv21[i] & 0xff) - 128, u = (nv21[i + 1] & 0xff) - 128;
                // Coefficients are BT.601 scaled by 256 with 128 added for rounding before the
                // shift; Y=128 and U=V=128 gives (298*112+128)>>8 = 130 in every channel.
                int r = clamp((298 * yy + 409 * v + 128) >> 8);
                int g = clamp((298 * yy - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * yy + 516 * u + 128) >> 8);
                // Index is relative to the rectangle's corner; the top byte makes the pixel fully
                // opaque.
                argb[(y - rect.top) * rect.width() + (x - rect.left)] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}

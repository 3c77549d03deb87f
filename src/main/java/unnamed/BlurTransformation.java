/*
 * Glide bitmap transformation that blurs an image. transform draws the source, shrunk by sampling,
 * into a pooled ARGB_8888 bitmap and hands that bitmap and radius to FastBlur. radius and sampling
 * are the only state. equals, hashCode, the disk cache key and toString all derive from exactly
 * this pair, so two instances with the same pair count as one transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;

public class BlurTransformation extends BitmapTransformation {
    /**
     * Public and not final, so reassigning these changes what later no-argument constructions use.
     */
    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;
    public int radius;
    public int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the fixed prefix followed by radius and then sampling as decimal digits; e.g.
        // radius 25 and sampling 1 append "25" then "1".
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius + this.sampling).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(Context context, BitmapPool bitmapCache, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int samplingFactor = this.sampling;
        // The result keeps the reduced size; e.g. a 400x300 source with sampling 4 gives a 100x75
        // bitmap. sampling must be at least 1, because zero makes the integer division throw
        // ArithmeticException.
        Bitmap scaled = bitmapCache.get(width / samplingFactor, height / samplingFactor, Bitmap.Config.ARGB_8888);
        scaled.setDensity(bitmap.getDensity());
        // Draw the source downscaled by the sampling factor before blurring
        Canvas canvas = new Canvas(scaled);
        int scaleFactor = this.sampling;
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin,
        // exactly fill the smaller bitmap.
        canvas.scale(1.0f / ((float) scaleFactor), 1.0f / ((float) scaleFactor));
        Paint paint = new Paint();
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return FastBlur.blur(scaled, this.radius, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal pairs give equal hashes, matching equals; e.g. radius 25 and sampling 1 add 25010
        // to the constant.
        return 737513610 + (this.radius * 1000) + (this.sampling * 10);
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }

    public BlurTransformation(int i, int i2) {
        this.radius = i;
        this.sampling = i2;
    }
}

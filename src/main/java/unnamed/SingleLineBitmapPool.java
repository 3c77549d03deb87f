package unnamed;

import android.graphics.Bitmap;

import java.util.Set;

/**
 * Pool that creates one-pixel-wide RGB_565 bitmaps and recycles them on release.
 */
public class SingleLineBitmapPool implements nq0 {

  public final Set<Bitmap> pooledBitmaps;

  public SingleLineBitmapPool() {
    pooledBitmaps = jj0.b();
  }

  @Override
  public Bitmap get(int numPixels) {
    Bitmap bitmap =
        Bitmap.createBitmap(1, (int) Math.ceil(numPixels / 2d), Bitmap.Config.RGB_565);
    pooledBitmaps.add(bitmap);
    return bitmap;
  }

  @Override
  public void release(Bitmap bitmap) {
    Checks.checkNotNull(bitmap);
    pooledBitmaps.remove(bitmap);
    bitmap.recycle();
  }
}

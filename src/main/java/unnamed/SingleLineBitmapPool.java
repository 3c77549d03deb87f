package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.Sets;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.imagepipeline.memory.BitmapPool;

import android.graphics.Bitmap;

import java.util.Set;

/**
 * Pool that creates one-pixel-wide RGB_565 bitmaps and recycles them on release.
 */
public class SingleLineBitmapPool implements BitmapPool {

  public final Set<Bitmap> pooledBitmaps;

  public SingleLineBitmapPool() {
    pooledBitmaps = Sets.newIdentityHashSet();
  }

  @Override
  public Bitmap get(int numPixels) {
    Bitmap bitmap =
        Bitmap.createBitmap(1, (int) Math.ceil(numPixels / 2d), Bitmap.Config.RGB_565);
    pooledBitmaps.add(bitmap);
    return bitmap;
  }

  // Nothing is kept, so there is nothing to trim.
  @Override
  public void trim(MemoryTrimType trimType) {
  }

  @Override
  public void release(Bitmap bitmap) {
    Preconditions.checkNotNull(bitmap);
    pooledBitmaps.remove(bitmap);
    bitmap.recycle();
  }
}

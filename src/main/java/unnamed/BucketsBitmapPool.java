/*
 * A bitmap pool in which a value's size is a byte count and each byte count is its own bucket.
 * alloc makes a bitmap holding that many bytes, get hands out reused bitmaps wiped blank, and
 * isReusable admits only mutable, unrecycled ones.
 */
package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@TargetApi(21)
@ThreadSafe
public class BucketsBitmapPool extends BasePool<Bitmap> implements BitmapPool {

  public BucketsBitmapPool(
      MemoryTrimmableRegistry memoryTrimmableRegistry,
      PoolParams params,
      PoolStatsTracker playbackListener) {
    super(memoryTrimmableRegistry, params, playbackListener);
    initialize();
  }

  @Override
  public Bitmap alloc(int size) {
    // RGB_565 takes two bytes a pixel, so a column one pixel wide and ceil(size/2) tall holds size
    // bytes, rounded up to even: size 5 gives 3 pixels, or 6 bytes.
    return Bitmap.createBitmap(1, (int) Math.ceil(size / 2d), Bitmap.Config.RGB_565);
  }

  @Override
  public void free(Bitmap value) {
    Preconditions.checkNotNull(value);
    value.recycle();
  }

  @Override
  public int getValueSize(Bitmap value) {
    Preconditions.checkNotNull(value);
    return value.getAllocationByteCount();
  }

  @Nullable
  @Override
  public Bitmap get(Bucket<Bitmap> bucket) {
    Bitmap bitmap = super.get(bucket);
    if (bitmap != null) {
      // Clears the previous user's pixels so that a reused bitmap starts fully transparent.
      bitmap.eraseColor(0);
    }
    return bitmap;
  }

  /**
   * Bitmaps are reusable if they aren't recycled, and if they are mutable
   */
  @Override
  public boolean isReusable(Bitmap value) {
    Preconditions.checkNotNull(value);
    return !value.isRecycled() && value.isMutable();
  }

  @Override
  public int getSizeInBytes(int size) {
    return size;
  }

  @Override
  public int getBucketedSize(int size) {
    return size;
  }
}

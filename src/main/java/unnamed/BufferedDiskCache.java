package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.ByteStreams;
import com.facebook.common.internal.Closeables;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes encoded images into a file cache under their cache keys. */
public class BufferedDiskCache {
  public static final Class<?> TAG = BufferedDiskCache.class;

  public final FileCache fileCache;

  public BufferedDiskCache(FileCache fileCache) {
    this.fileCache = fileCache;
  }

  /** Stores the image's bytes; a failed write is logged and leaves the cache without the key. */
  public void put(CacheKey key, final EncodedImage encodedImage) {
    Preconditions.checkNotNull(key);
    Preconditions.checkArgument(EncodedImage.isAlive(encodedImage));
    try {
      fileCache.insert(key, new WriterCallback() {
        @Override
        public void write(OutputStream os) throws IOException {
          InputStream is = encodedImage.getInputStream();
          try {
            ByteStreams.copy(is, os);
          } finally {
            Closeables.closeQuietly(is);
          }
        }
      });
    } catch (IOException e) {
      FLog.w(TAG, e, "Failed to write to disk-cache for key %s", key.getUriString());
    }
  }
}

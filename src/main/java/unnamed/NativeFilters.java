package unnamed;

import com.facebook.soloader.nativeloader.NativeLoader;

/**
 * Loads the native filters library.
 */
public class NativeFilters {
  /** Loads the "native-filters" native library. */
  public static void loadNativeLibrary() {
    NativeLoader.loadLibrary("native-filters");
  }
}

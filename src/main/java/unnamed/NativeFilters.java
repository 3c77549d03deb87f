package unnamed;

/**
 * Loads the native filters library.
 */
public class NativeFilters {
  /** Loads the "native-filters" native library. */
  public static void loadNativeLibrary() {
    LibraryLoader.load("native-filters");
  }
}

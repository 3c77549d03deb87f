package unnamed;

import com.facebook.soloader.nativeloader.NativeLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the native imagepipeline library.
 */
public class ImagePipelineInit {

  // Empty, unmodifiable list of strings.
  public static final List<String> emptyList =
      Collections.<String>unmodifiableList(new ArrayList<String>());

  public static void loadLibrary() {
    NativeLoader.loadLibrary("imagepipeline");
  }

}

package unnamed;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.QualityInfo;

import javax.annotation.Nonnull;

/** Creates a {@link CloseableImage} from an {@link EncodedImage}. */
public interface SourceFactory {

  /** Creates an image from the encoded image, a length value, quality info and options. */
  public CloseableImage create(
      @Nonnull EncodedImage encodedImage,
      int lengthHint,
      @Nonnull QualityInfo quality,
      @Nonnull ImageDecodeOptions config);
}

package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.request.ImageRequest;

/** Gives the chain of producers that serves a request's decoded image. */
public interface ProducerSequenceFactory {
  Producer<CloseableReference<CloseableImage>> getProducerSequence(ImageRequest imageRequest);
}

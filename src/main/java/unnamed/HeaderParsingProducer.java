/*
 * Wraps another EncodedImage producer so that each result passes through a consumer before
 * reaching the original consumer. That consumer parses the image header when the dimensions are
 * not yet known. Every result is forwarded with its status unchanged.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;

public class HeaderParsingProducer implements Producer<EncodedImage> {
  public final Producer<EncodedImage> mInputProducer;

  public HeaderParsingProducer(Producer<EncodedImage> inputProducer) {
    mInputProducer = inputProducer;
  }

  @Override
  public void produceResults(
      final Consumer<EncodedImage> consumer,
      final ProducerContext producerContext) {
    mInputProducer.produceResults(new HeaderParsingConsumer(consumer), producerContext);
  }

  public static class HeaderParsingConsumer
      extends DelegatingConsumer<EncodedImage, EncodedImage> {

    public HeaderParsingConsumer(Consumer<EncodedImage> consumer) {
      super(consumer);
    }

    @Override
    public void onNewResultImpl(
        EncodedImage newResult, int status) {
      // A null result is passed on with its status, so consumers still receive updates such as a
      // final empty result.
      if (newResult == null) {
        getConsumer().onNewResult(null, status);
        return;
      }

      // The header is parsed only when the dimensions are not yet valid, so images that already
      // have dimensions are not parsed again.
      if (!EncodedImage.hasValidDimensions(newResult)) {
        newResult.parseHeader();
      }

      getConsumer().onNewResult(newResult, status);
    }
  }
}

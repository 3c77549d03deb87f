/*
 * A Fresco producer that asks a primary producer for an encoded image. It switches to a fallback
 * producer when the primary fails or when its final image is smaller than the request's resize
 * options require. FallbackConsumer sits between the primary producer and the caller's consumer
 * and forwards results that pass the check or can serve as previews. On a bad final result or a
 * failure, it starts the fallback with the same consumer and context.
 */
package unnamed;

import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;

public class FallbackProducer implements Producer<EncodedImage> {
  public final Producer<EncodedImage> primaryProducer;
  public final Producer<EncodedImage> fallbackProducer;

  public class FallbackConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {
    public ProducerContext context;

    public FallbackConsumer(
        Consumer<EncodedImage> consumer, ProducerContext context) {
      super(consumer);
      this.context = context;
    }

    @Override
    public void onNewResultImpl(EncodedImage newResult, int status) {
      ImageRequest requestedImage = context.getImageRequest();
      boolean isLast = BaseConsumer.isLast(status);
      boolean isValid = ImageSizeUtils.meetsSizeRequirement(newResult, requestedImage.getResizeOptions());

      // An undersized result still goes downstream when the request allows previews. It is sent
      // with flag 1 turned off in its status.
      if (newResult != null && (isValid || requestedImage.getLocalThumbnailPreviewsEnabled())) {
        // Only a valid final image keeps its status. Any other image is sent with flag 1 cleared
        // (the flag BaseConsumer.isLast tests), so the consumer treats it as intermediate and
        // keeps waiting.
        if (isLast && isValid) {
          getConsumer().onNewResult(newResult, status);
        } else {

          getConsumer().onNewResult(newResult, BaseConsumer.turnOffStatusFlag(status, 1));
        }
      }

      // A final image that is too small is closed here. The fallback then delivers straight to the
      // original consumer, so its results skip this size check.
      if (isLast && !isValid) {
        EncodedImage.closeSafely(newResult);
        getFallbackProducer(FallbackProducer.this).produceResults(getConsumer(), context);
      }
    }

    @Override
    public void onFailureImpl(Throwable t) {
      // A failure from the primary producer never reaches the caller; only the fallback's result
      // or failure does.
      getFallbackProducer(FallbackProducer.this).produceResults(getConsumer(), context);
    }
  }

  public FallbackProducer(Producer<EncodedImage> inputProducer, Producer<EncodedImage> fallbackProducer) {
    this.primaryProducer = inputProducer;
    this.fallbackProducer = fallbackProducer;
  }

  @Override
  public void produceResults(Consumer<EncodedImage> consumer, ProducerContext context) {
    FallbackConsumer fallbackConsumer = new FallbackConsumer(consumer, context);
    primaryProducer.produceResults(fallbackConsumer, context);
  }

  public static Producer<EncodedImage> getFallbackProducer(FallbackProducer producer) {
    return producer.fallbackProducer;
  }
}

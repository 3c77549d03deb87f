package unnamed;

/**
 * Tries the primary producer first. If its final result is smaller than the request's target size,
 * or it fails, the fallback producer runs with the same consumer and context.
 */
public class FallbackProducer implements PipelineProducer<EncodedImageData> {
  public final PipelineProducer<EncodedImageData> primaryProducer;
  public final PipelineProducer<EncodedImageData> fallbackProducer;

  public class FallbackConsumer extends ForwardingConsumer<EncodedImageData, EncodedImageData> {
    public PipelineContext context;

    public FallbackConsumer(
        ResultConsumer<EncodedImageData> consumer, PipelineContext context) {
      super(consumer);
      this.context = context;
    }

    @Override
    public void onNewResult(EncodedImageData newResult, int status) {
      PipelineRequest requestedImage = context.getRequest();
      boolean isLast = ConsumerStatus.isLast(status);
      boolean isValid = ImageUtils.isLargeEnough(newResult, requestedImage.getTargetSize());

      // An undersized result still goes downstream when the request allows previews. It is sent
      // with flag 1 turned on in its status, never as-is.
      if (newResult != null && (isValid || requestedImage.isPreviewAllowed())) {
        if (isLast && isValid) {
          getConsumer().deliverResult(newResult, status);
        } else {

          getConsumer().deliverResult(newResult, ConsumerStatus.turnOnStatusFlag(status, 1));
        }
      }

      if (isLast && !isValid) {
        // A final undersized result is closed here, and the fallback producer then supplies the
        // result.
        EncodedImageData.closeSafely(newResult);
        getFallbackProducer(FallbackProducer.this).produce(getConsumer(), context);
      }
    }

    @Override
    public void onFailure(Throwable t) {
      // A primary failure is never passed downstream. The consumer sees only the fallback's
      // outcome.
      getFallbackProducer(FallbackProducer.this).produce(getConsumer(), context);
    }
  }

  public FallbackProducer(PipelineProducer<EncodedImageData> inputProducer, PipelineProducer<EncodedImageData> fallbackProducer) {
    this.primaryProducer = inputProducer;
    this.fallbackProducer = fallbackProducer;
  }

  @Override
  public void produce(ResultConsumer<EncodedImageData> consumer, PipelineContext context) {
    FallbackConsumer fallbackConsumer = new FallbackConsumer(consumer, context);
    primaryProducer.produce(fallbackConsumer, context);
  }

  public static PipelineProducer<EncodedImageData> getFallbackProducer(FallbackProducer producer) {
    return producer.fallbackProducer;
  }
}

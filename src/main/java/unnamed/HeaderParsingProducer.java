package unnamed;

public class HeaderParsingProducer implements ResultProducer<ImageData> {
  public final ResultProducer<ImageData> mInputProducer;

  public HeaderParsingProducer(ResultProducer<ImageData> inputProducer) {
    mInputProducer = inputProducer;
  }

  @Override
  public void produceResults(
      final ResultConsumer<ImageData> consumer,
      final ProducerRequestContext producerContext) {
    mInputProducer.produceResults(new HeaderParsingConsumer(consumer), producerContext);
  }

  public static class HeaderParsingConsumer
      extends ForwardingResultConsumer<ImageData, ImageData> {

    public HeaderParsingConsumer(ResultConsumer<ImageData> consumer) {
      super(consumer);
    }

    @Override
    public void onNewResultImpl(
        ImageData newResult, int status) {
      // A null result is still forwarded with its status, so the consumer sees every update.
      if (newResult == null) {
        getConsumer().onNewResult(null, status);
        return;
      }

      // The header is parsed only when the dimensions are not yet valid, so images that already
      // have them are not parsed again.
      if (!ImageData.hasValidDimensions(newResult)) {
        newResult.parseHeader();
      }

      getConsumer().onNewResult(newResult, status);
    }
  }
}

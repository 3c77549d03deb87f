package unnamed;

/** Consumer that forwards completion, failures and progress to another consumer. */
public abstract class DelegatingConsumer<I,O> extends BaseConsumer<I>{
  public final Consumer<O> consumer;

  public DelegatingConsumer(Consumer<O> consumer) {
    this.consumer = consumer;
  }

  @Override
  public void onComplete() {
    consumer.onComplete();
  }

  @Override
  public void onFailure(Throwable throwable) {
    consumer.onFailure(throwable);
  }

  @Override
  public void onProgress(float progress) {
    consumer.onProgress(progress);
  }

  public Consumer<O> getConsumer() {
    return consumer;
  }
}

/*
 * Abstract consumer that passes cancellation, failure and progress straight to a downstream
 * consumer. Handling of new results is left to subclasses, which reach the downstream through
 * getConsumer.
 */
package unnamed;

import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;

/** Consumer that forwards completion, failures and progress to another consumer. */
public abstract class DelegatingConsumer<I,O> extends BaseConsumer<I>{
  public final Consumer<O> consumer;

  public DelegatingConsumer(Consumer<O> consumer) {
    this.consumer = consumer;
  }

  @Override
  public void onCancellationImpl() {
    consumer.onCancellation();
  }

  @Override
  public void onFailureImpl(Throwable throwable) {
    consumer.onFailure(throwable);
  }

  @Override
  public void onProgressUpdateImpl(float progress) {
    consumer.onProgressUpdate(progress);
  }

  public Consumer<O> getConsumer() {
    return consumer;
  }
}

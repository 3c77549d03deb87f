package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.ParametersAreNonnullByDefault;

/** Holds a listener reference and hands incoming data to it through an {@link EventForwarder}. */
@ParametersAreNonnullByDefault
public final class ObserverHolder implements ObservableSource {

  /**
   * AtomicReference lets setObserver and subscribe run on different threads without a lock.
   */
  public final AtomicReference<DataListener> observerRef = new AtomicReference<>();

  public final void setObserver(DataListener observer) {
    observerRef.set(observer);
  }

  @Override
  public final void subscribe(EventData observer) {
    // Each subscription gets its own new EventForwarder around the subscriber.
    ReferenceUtils.apply(observerRef, new EventForwarder(observer));
  }
}

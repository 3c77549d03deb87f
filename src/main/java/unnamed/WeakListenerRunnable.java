package unnamed;

import java.lang.ref.WeakReference;

public final class WeakListenerRunnable implements Runnable {
  /**
   * Weak reference, so a pending runnable does not keep the listener set alive. If it has been
   * collected, run does nothing.
   */
  public final WeakReference<BaseListenerSet> target;

  public WeakListenerRunnable(BaseListenerSet baseListenerSet, DispatchMarker marker) {
    target = new WeakReference<>(baseListenerSet);
  }

  @Override
  public final void run() {
    BaseListenerSet listenerSet = target.get();
    if (listenerSet != null) {
      listenerSet.dispatch((ListenerEvent<EventTarget>) EventTarget::onEvent);
    }
  }
}

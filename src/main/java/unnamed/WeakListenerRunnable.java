/*
 * A runnable that dispatches onEvent to a ListenerSet it holds only through a weak reference, so a
 * pending runnable does not keep the set alive. If the set has been garbage collected, run does
 * nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakListenerRunnable implements Runnable {
  public final WeakReference<ListenerSet> target;

  public WeakListenerRunnable(ListenerSet baseListenerSet, DispatchMarker marker) {
    target = new WeakReference<>(baseListenerSet);
  }

  @Override
  public final void run() {
    ListenerSet listenerSet = target.get();
    if (listenerSet != null) {
      listenerSet.dispatch((Consumer2<EventTarget>) EventTarget::onEvent);
    }
  }
}

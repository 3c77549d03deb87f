package unnamed;

import java.util.Set;

public final class KeyValueListenerSet extends ObserverSet<KeyValueObserver>
    implements KeyValueListener {
  public KeyValueListenerSet(Set<ListenerHolder<KeyValueObserver>> listenerHolders) {
    super(listenerHolders);
  }

  @Override
  public final synchronized void onKeyValue(String k, String v) {
    dispatch(new KeyValueEvent(k, v));
  }
}

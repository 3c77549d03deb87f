/*
 * Wraps each onKeyValue call in a KeyValueEvent and passes it to the inherited dispatch. The
 * method is synchronized, so concurrent calls dispatch one at a time.
 */
package unnamed;

import java.util.Set;

public final class KeyValueListenerSet extends ListenerSet<KeyValueListener>
    implements KeyValueListener {
  public KeyValueListenerSet(Set<ListenerPair<KeyValueListener>> listenerHolders) {
    super(listenerHolders);
  }

  @Override
  public final synchronized void onKeyValue(String k, String v) {
    dispatch(new KeyValueEvent(k, v));
  }
}

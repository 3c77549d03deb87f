/*
 * Installs the held ResultListener on each object passed to accept, which must be a ListenerTarget
 * or the cast throws.
 */
package unnamed;

public final class ListenerAcceptor implements Consumer2 {
  public final ResultListener listener;

  @Override
  public final void accept(Object obj) {
    ResultListener listener = this.listener;
    ((ListenerTarget) obj).setListener(listener);
  }

  public ListenerAcceptor(ResultListener listener) {
    this.listener = listener;
  }
}

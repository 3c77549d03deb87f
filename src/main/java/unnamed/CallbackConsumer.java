/*
 * Passes its stored listener to notifyListener of each object given to accept; that object must be
 * a ListenerTarget, or the cast throws ClassCastException.
 */
package unnamed;

public final class CallbackConsumer implements Consumer2 {
    public final Listener2 listener;

    @Override
    public final void accept(Object obj) {
        ((ListenerTarget) obj).notifyListener(listener);
    }

    public CallbackConsumer(Listener2 listener2) {
        this.listener = listener2;
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * A set of listeners, each called on its own executor.
 */
public class ListenerSet<T> {
    public final Map<T, Executor> listeners = new HashMap<>();

    public ListenerSet(Set<ListenerPair<T>> pairs) {
        for (ListenerPair<T> pair : pairs) {
            listeners.put(pair.listener, pair.executor);
        }
    }

    /**
     * Hands each listener to the action on the listener's executor; a failing listener does not
     * stop the others.
     */
    public final synchronized void dispatch(final Consumer2<T> action) {
        for (Map.Entry<T, Executor> entry : listeners.entrySet()) {
            final T listener = entry.getKey();
            entry.getValue().execute(() -> {
                try {
                    action.accept(listener);
                } catch (Throwable t) {
                    AfmaLogger.error("Event dispatch failed: " + t);
                }
            });
        }
    }
}

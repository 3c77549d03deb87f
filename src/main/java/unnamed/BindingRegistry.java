package unnamed;

import java.util.Set;

/**
 * The registered binding listeners, each called on its own executor.
 */
public final class BindingRegistry extends ListenerSet<BindingListener> {
    public BindingRegistry(Set<ListenerPair<BindingListener>> listeners) {
        super(listeners);
    }
}

/*
 * Creates a BindingRegistry on demand from the provider's set of listener pairs. Each get asks the
 * provider again and wraps the result in a new registry, so nothing is cached.
 */
package unnamed;

import java.util.Set;

/**
 * Builds a new BindingRegistry from the providers on every get.
 */
public final class BindingRegistryFactory implements Factory<BindingRegistry> {
    public final Provider2<Set<ListenerPair<BindingListener>>> listenersProvider;

    public BindingRegistryFactory(Provider2<Set<ListenerPair<BindingListener>>> listenersProvider) {
        this.listenersProvider = listenersProvider;
    }

    @Override
    public final BindingRegistry get() {
        return new BindingRegistry(this.listenersProvider.get());
    }
}

/*
 * Contributes a one-element set to the graph's set of binding listeners: the attribution service
 * paired with the executor it is to be called on.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.Collections;
import java.util.Set;

/**
 * Contributes the attribution service, called on the executor, to the set of binding listeners.
 */
public final class AttributionListenersFactory implements Factory<Set<ListenerPair<BindingListener>>> {
    public final Provider2<AttributionService> attributionServiceProvider;
    public final Provider2<ListeningExecutorService> executorProvider;

    public AttributionListenersFactory(Provider2<AttributionService> attributionServiceProvider,
            Provider2<ListeningExecutorService> executorProvider) {
        this.attributionServiceProvider = attributionServiceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Set<ListenerPair<BindingListener>> get() {
        AttributionService service = this.attributionServiceProvider.get();
        // Each get asks both providers again and returns an immutable singleton set, so callers
        // can't add to it.
        return Collections.singleton(new ListenerPair<>(service, this.executorProvider.get()));
    }
}

/*
 * Registers no listeners: both getters return the immutable empty set whatever context is passed,
 * and the base class receives only the presenter, with null as its second argument.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyProducerModule extends ListenerSetModule {
    public EmptyProducerModule(ModuleOwner configprovider, ModulePresenter presenter) {
        super(presenter, null);
    }

    @Override
    public final Set<ListenerPair<SubscriptionListener>> getSubscriptions(ListenerContext tuple) {
        return Collections.emptySet();
    }

    @Override
    public final Set<ListenerPair<PublisherListener>> getPublishers(ListenerContext bus) {
        return Collections.<ListenerPair<PublisherListener>>emptySet();
    }
}

package unnamed;

import java.util.Set;

/**
 * A module that gives the subscription and publisher listeners of its presenter.
 */
public abstract class ListenerSetModule {
    public final ModulePresenter presenter;

    public ListenerSetModule(ModulePresenter presenter, Object owner) {
        this.presenter = presenter;
    }

    public abstract Set<ListenerPair<SubscriptionListener>> getSubscriptions(ListenerContext context);

    public abstract Set<ListenerPair<PublisherListener>> getPublishers(ListenerContext context);
}

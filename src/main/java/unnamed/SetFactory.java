/*
 * Factory whose get wraps the provider's current set of listener pairs in a new ListenerSet on
 * every call.
 */
package unnamed;

import java.util.Set;

public final class SetFactory implements Factory {
    public final Provider2<Set<ListenerPair<LoadListener>>> provider;

    public SetFactory(Provider2<Set<ListenerPair<LoadListener>>> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ListenerSet((Set) this.provider.get());
    }
}

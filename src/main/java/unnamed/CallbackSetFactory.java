/*
 * Each get call reads a set of listener pairs from the provider and returns a new ar3 built from
 * it.
 */
package unnamed;

import java.util.Set;

public final class CallbackSetFactory implements Factory {
    public final Provider2<Set<ListenerPair<cr3>>> setProvider;

    public CallbackSetFactory(Provider2<Set<ListenerPair<cr3>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Set set = setProvider.get();
        return new ar3(set);
    }
}

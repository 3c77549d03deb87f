/*
 * Each get call reads a set of listener pairs from the provider and returns a new zp3 built from
 * it.
 */
package unnamed;

import java.util.Set;

public final class ListenerSetFactory implements Factory<zp3> {
    public final Provider2<Set<ListenerPair<dq3>>> setProvider;

    @Override
    public final zp3 get() {
        Set set = setProvider.get();
        return new zp3(set);
    }

    public ListenerSetFactory(Provider2<Set<ListenerPair<dq3>>> setProvider) {
        this.setProvider = setProvider;
    }
}

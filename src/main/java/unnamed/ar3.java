package unnamed;

import java.util.Set;

/**
 * The set of cr3 listeners.
 */
public final class ar3 extends ListenerSet<cr3> {
    public ar3(Set<ListenerPair<cr3>> set) {
        super(set);
    }
}

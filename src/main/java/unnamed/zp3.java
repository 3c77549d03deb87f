package unnamed;

import java.util.Set;

/**
 * The set of dq3 listeners.
 */
public final class zp3 extends ListenerSet<dq3> {
    public zp3(Set<ListenerPair<dq3>> set) {
        super(set);
    }
}

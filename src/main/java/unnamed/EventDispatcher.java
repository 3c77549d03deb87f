/*
 * Listener set for nr3 whose synchronized notifyListeners hands c0 to the base dispatch for the
 * registered listeners.
 */
package unnamed;

import java.util.Set;

public final class EventDispatcher extends ListenerSet<nr3>
{
    public EventDispatcher(final Set<ListenerPair<nr3>> set) {
        super(set);
    }
    
    public final synchronized void notifyListeners() {
        this.dispatch(nr3::c0);
    }
}

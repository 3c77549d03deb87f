package unnamed;

import java.util.Set;

public final class EventDispatcher extends pu3<nr3>
{
    public EventDispatcher(final Set<lw3<nr3>> set) {
        super(set);
    }
    
    public final synchronized void notifyListeners() {
        this.J0(nr3::c0);
    }
}

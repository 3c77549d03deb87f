/*
 * AdEventListener that forwards each onEvent to the listener set it extends, wrapping the event
 * data in an EventNotifier that it passes to dispatch.
 */
package unnamed;

import java.util.Set;

public final class ListenerRegistry extends ListenerSet<AdEventListener> implements AdEventListener {
    public ListenerRegistry(Set<ListenerPair<AdEventListener>> set) {
        super(set);
    }

    @Override
    public final void onEvent(EventData eventData) {
        dispatch(new EventNotifier(eventData));
    }
}

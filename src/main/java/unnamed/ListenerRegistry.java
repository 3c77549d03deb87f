package unnamed;

import java.util.Set;

public final class ListenerRegistry extends ListenerSet<EventCallback> implements EventCallback {
    public ListenerRegistry(Set<ListenerPair<EventCallback>> set) {
        super(set);
    }

    @Override
    public final void onEvent(EventData eventData) {
        dispatch(new EventNotifier(eventData));
    }
}

package unnamed;

import java.util.Set;

public final class ListenerRegistry extends ListenerDispatcher<EventCallback> implements EventCallback {
    public ListenerRegistry(Set<ListenerEntry<EventCallback>> set) {
        super(set);
    }

    @Override
    public final void onEvent(EventData eventData) {
        dispatch(new EventNotifier(eventData));
    }
}

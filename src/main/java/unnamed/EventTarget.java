package unnamed;

/**
 * A listener told of one event.
 */
public interface EventTarget {
    void onEvent();
}

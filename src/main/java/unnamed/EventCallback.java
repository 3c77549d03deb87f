package unnamed;

/** Told when the measurement service has taken an event. */
public interface EventCallback {
    void onEventSent(UserPropertyEvent event);
}

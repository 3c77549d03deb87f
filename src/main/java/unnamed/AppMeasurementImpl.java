/*
 * Pairs a measurement host with the service that takes user property events. send hands an event
 * to the service passed in, not this object's own, and then reports it to the callback when one is
 * given. onSent records the current time as the last send, and getConditionalUserProperty gives
 * static callers the private service.
 */
package unnamed;

/** Sends to the measurement service while it is connected. */
public final class AppMeasurementImpl {
    public final MeasurementHost host;
    private final ConditionalUserProperty service;
    private long lastSent;

    public AppMeasurementImpl(MeasurementHost host, ConditionalUserProperty service) {
        this.host = host;
        this.service = service;
    }

    public static ConditionalUserProperty getConditionalUserProperty(AppMeasurementImpl measurement) {
        return measurement.service;
    }

    public final void send(ConditionalUserProperty service, EventCallback callback, UserPropertyEvent event) {
        // The callback runs only after setConditionalUserProperty returns, so if that call throws,
        // the callback is skipped.
        service.setConditionalUserProperty(event);
        if (callback != null) {
            callback.onEventSent(event);
        }
    }

    /** Marks the service as just used. */
    public static void onSent(AppMeasurementImpl measurement) {
        measurement.lastSent = System.currentTimeMillis();
    }
}

package unnamed;

/**
 * Posts results of its service for delivery.
 */
public final class DeliveryDispatcher {
    public final DeliveryService service;

    public DeliveryDispatcher(DeliveryService service) {
        this.service = service;
    }
}

package unnamed;

/**
 * The service that delivers results to its client.
 */
public final class DeliveryService {
    public volatile DeliveryClient client;

    public static DeliveryClient getClient(DeliveryService service) {
        return service.client;
    }
}

package unnamed;

/**
 * A client whose callback results are delivered to.
 */
public interface DeliveryClient {
    ResultCallback2 getCallback();
}

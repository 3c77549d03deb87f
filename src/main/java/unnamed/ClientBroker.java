package unnamed;

/**
 * A value an ad web view is created with; its members are not called here.
 */
public interface ClientBroker {
}

package unnamed;

/**
 * A listener handed to its target by CallbackConsumer.
 */
public interface Listener2 {
}

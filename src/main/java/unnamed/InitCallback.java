package unnamed;

/**
 * The app's callback that the engine SDK keeps from start-up on (MediaScanner.setCallback).
 */
public interface InitCallback {
}

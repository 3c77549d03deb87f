package unnamed;

/**
 * Receives the result of a load.
 */
public interface ResultListener {
    void onEvent(Object result);
}

package unnamed;

/**
 * Follows the start, pause and stop of its owner.
 */
public interface Listener {
    void onStart();

    void onPause();

    void onStop();
}

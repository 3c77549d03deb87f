/*
 * Listener whose three callbacks do nothing; subclasses override only what they need.
 */
package unnamed;

public class NoOpListener implements Listener {
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}

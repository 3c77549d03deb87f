package unnamed;

/**
 * A service of the ad's web view that its GMSGs start, stop and cancel.
 */
public interface ServiceController {
    void start();

    void stop();

    void cancel();
}

package unnamed;

/**
 * An ads configuration: its settings (absent when ads are not set up) and its request.
 */
public final class AdsConfig {
    public final AdsSettings settings;
    public final AdsRequest request;

    public AdsConfig(AdsSettings settings, AdsRequest request) {
        this.settings = settings;
        this.request = request;
    }
}

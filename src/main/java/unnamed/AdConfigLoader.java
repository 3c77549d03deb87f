package unnamed;

/**
 * Loads the ad configuration from the ads service.
 */
public interface AdConfigLoader {
}

package unnamed;

/**
 * The ad configuration, read through its loader.
 */
public final class AdConfig {
    public final AdConfigLoader loader;

    public AdConfig(AdConfigLoader loader) {
        this.loader = loader;
    }
}

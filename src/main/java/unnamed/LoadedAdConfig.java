package unnamed;

/**
 * The ads client's ad configuration, read through its loader (not the app's AdConfig).
 */
public final class LoadedAdConfig {
    public final AdConfigLoader loader;

    public LoadedAdConfig(AdConfigLoader loader) {
        this.loader = loader;
    }
}

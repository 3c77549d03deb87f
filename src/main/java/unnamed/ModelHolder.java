package unnamed;

/**
 * Holds the model built on a configuration.
 */
public final class ModelHolder {
    public final ConfigProvider config;

    public ModelHolder(ConfigProvider config) {
        this.config = config;
    }
}

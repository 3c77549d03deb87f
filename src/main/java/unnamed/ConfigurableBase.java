package unnamed;

/**
 * An object configured by a Configuration.
 */
public class ConfigurableBase {
    public final Configuration config;

    public ConfigurableBase(Configuration config) {
        this.config = config;
    }
}

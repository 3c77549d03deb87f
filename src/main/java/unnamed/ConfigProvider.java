package unnamed;

/**
 * Holds the configuration that signals are built from.
 */
public interface ConfigProvider {
    Object getConfig();
}

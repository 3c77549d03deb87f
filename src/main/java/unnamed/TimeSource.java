package unnamed;

/**
 * The build-time timing configuration of the ads graph; its tasks take it as their Config and its models as their ConfigProvider.
 */
public interface TimeSource extends Config, ConfigProvider {
}

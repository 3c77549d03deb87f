package unnamed;

/**
 * The ads graph's timing configuration, taken as Config by its tasks and as ConfigProvider by its models.
 */
public interface TimeSource extends Config, ConfigProvider {
}

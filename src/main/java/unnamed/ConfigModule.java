package unnamed;

/**
 * A listener or module type of the ads dependency graph; its members are not called here.
 */
public interface ConfigModule {
}

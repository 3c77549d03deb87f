package unnamed;

/**
 * The configuration of a logger; its members are not read here.
 */
public interface LoggerConfig {
}

package unnamed;

/**
 * The configuration of a native signal bridge; its members are not read here.
 */
public interface BridgeConfig {
}

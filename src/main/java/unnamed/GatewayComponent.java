package unnamed;

/**
 * The gateway subcomponent of the ads component; its members are not called here.
 */
public interface GatewayComponent {
}

package unnamed;

/**
 * The notification subcomponent of the ads component; its members are not called here.
 */
public interface NotificationComponent {
}

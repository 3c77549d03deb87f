package unnamed;

/**
 * The display subcomponent of the ads component; its members are not called here.
 */
public interface DisplayComponent {
}

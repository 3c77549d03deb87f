package unnamed;

/**
 * The media subcomponent of the ads component; its members are not called here.
 */
public interface MediaComponent {
}

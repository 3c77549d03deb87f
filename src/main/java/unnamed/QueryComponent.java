package unnamed;

/**
 * The query subcomponent of the ads component; its members are not called here.
 */
public interface QueryComponent {
}

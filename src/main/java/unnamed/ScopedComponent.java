package unnamed;

/**
 * The scoped subcomponent of the ads component; its members are not called here.
 */
public interface ScopedComponent {
}

package unnamed;

/**
 * The presenter subcomponent of the ads component; its members are not called here.
 */
public interface PresenterComponent {
}

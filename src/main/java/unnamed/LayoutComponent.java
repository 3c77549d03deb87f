package unnamed;

/**
 * The layout subcomponent of the ads component; its members are not called here.
 */
public interface LayoutComponent {
}

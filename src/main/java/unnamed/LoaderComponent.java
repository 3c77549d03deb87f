package unnamed;

/**
 * The loader subcomponent of the ads component; its members are not called here.
 */
public interface LoaderComponent {
}

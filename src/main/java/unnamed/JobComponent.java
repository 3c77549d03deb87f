package unnamed;

/**
 * The job subcomponent of the ads component; its members are not called here.
 */
public interface JobComponent {
}

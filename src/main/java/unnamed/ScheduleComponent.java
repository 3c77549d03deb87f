package unnamed;

/**
 * The schedule subcomponent of the ads component; its members are not called here.
 */
public interface ScheduleComponent {
}

package unnamed;

/**
 * A job the ads client schedules; a type that is only passed along here.
 */
public interface ScheduledJob {
}

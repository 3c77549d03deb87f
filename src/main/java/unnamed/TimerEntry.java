package unnamed;

/**
 * A timed entry of the ads client; a type that is only passed along here.
 */
public interface TimerEntry {
}

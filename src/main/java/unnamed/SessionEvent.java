package unnamed;

/**
 * An event of an ads session; a type that is only passed along here.
 */
public interface SessionEvent {
}

package unnamed;

/**
 * An event of an ads job; a type that is only passed along here.
 */
public interface JobEvent {
}

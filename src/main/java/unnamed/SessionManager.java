package unnamed;

/**
 * The manager of the ads sessions; a type that is only passed along here.
 */
public interface SessionManager {
}

package unnamed;

/**
 * The client of the ads sessions; a type that is only passed along here.
 */
public interface SessionClient {
}

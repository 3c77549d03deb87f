package unnamed;

/**
 * A session of the ads client; a type that is only passed along here.
 */
public interface Session {
}

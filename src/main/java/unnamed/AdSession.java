package unnamed;

/**
 * A session of the ads client (not the app's server Session); a type that is only passed along here.
 */
public interface AdSession {
}

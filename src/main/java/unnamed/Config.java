package unnamed;

/**
 * A type of the ads client that is only passed along here.
 */
public interface Config {
}

package unnamed;

/**
 * A connection entry of the ads client; a type that is only passed along here.
 */
public interface ConnectionEntry {
}

package unnamed;

/**
 * A result type of the ads client; its members are not called here.
 */
public interface AdResult {
}

package unnamed;

/**
 * The ads client's storage delegate; a type that is only passed along here.
 */
public final class StorageDelegate {
}

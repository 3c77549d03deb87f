package unnamed;

/**
 * The ads client's storage.
 */
public final class StorageDelegate {
}

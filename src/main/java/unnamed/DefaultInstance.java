package unnamed;

/**
 * The single default instance that DefaultInstanceHolder hands out.
 */
public final class DefaultInstance {
}

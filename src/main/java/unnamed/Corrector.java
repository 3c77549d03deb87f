package unnamed;

/** Fixes a slice of pack data. */
public final class Corrector {
}

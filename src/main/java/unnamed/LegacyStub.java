package unnamed;

/**
 * Holds no state; its only method throws.
 */
@Deprecated
public class LegacyStub {
    // Always fails with a NullPointerException
    public void fail() {
        throw null;
    }
}

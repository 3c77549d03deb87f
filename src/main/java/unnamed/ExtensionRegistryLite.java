package unnamed;

/** The extensions a parse may meet; these messages declare none, so only the empty one is used. */
public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite empty() {
        return EMPTY;
    }
}

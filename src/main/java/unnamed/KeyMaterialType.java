package unnamed;

/** What kind of secret a key holds. */
public enum KeyMaterialType {
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC,
    REMOTE
}

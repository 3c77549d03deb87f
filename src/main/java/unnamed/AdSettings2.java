package unnamed;

/**
 * The settings of the ads service for a load.
 */
public interface AdSettings2 {
    VersionInfo getVersionInfo();
}

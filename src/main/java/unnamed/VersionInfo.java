package unnamed;

/**
 * The ads client's version information; config is the version string sent with requests.
 */
public final class VersionInfo {
    public final String config;

    public VersionInfo(String config) {
        this.config = config;
    }
}

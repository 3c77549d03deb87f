package unnamed;

/**
 * The ads client's version information; version is the version string sent with requests.
 */
public final class VersionInfo {
    public final String version;

    public VersionInfo(String version) {
        this.version = version;
    }
}

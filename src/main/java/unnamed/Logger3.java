package unnamed;

/**
 * The ads client's version information; config is the version string sent with requests.
 */
public final class Logger3 {
    public final String config;

    public Logger3(String config) {
        this.config = config;
    }
}

package unnamed;

/**
 * Holds the active splash (app-open ad) configuration; SplashConfig.Builder copies it and hands the
 * changed copy back.
 */
public class SplashManager {
    public static SplashConfig config = new SplashConfig();

    public static SplashConfig getConfig() {
        return config;
    }

    public static void setConfig(SplashConfig config) {
        SplashManager.config = config;
    }

    /**
     * Listener of the splash ad that a config carries.
     */
    public interface Listener {
    }
}

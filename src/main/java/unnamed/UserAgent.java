package unnamed;

/**
 * The user agent the app's image requests send: the platform's own.
 */
public final class UserAgent {
    public static final UserAgent instance = new UserAgent();

    public final String get() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}

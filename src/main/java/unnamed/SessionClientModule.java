package unnamed;

/**
 * The module that provides the ads session client and the hooks around it.
 */
public interface SessionClientModule {
    ShutdownHook shutdownHook();
    SessionClient sessionClient();
    SessionManager sessionManager();
    HookRegistry hookRegistry();
}

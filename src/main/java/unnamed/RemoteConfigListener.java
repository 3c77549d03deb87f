package unnamed;

/**
 * The app's listener of the engine SDK's remote settings, handed over at start-up.
 */
public interface RemoteConfigListener {
}

package unnamed;

/** Watches the flag settings for a {@link SettingsObserver}. */
public final class SettingsHandler {
}

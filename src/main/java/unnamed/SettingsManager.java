package unnamed;

/**
 * A measurement flag read from the flag config's content Uri; the value the provider gives is
 * turned into T by parseValue. A change of the settings makes every flag read again.
 */
public abstract class SettingsManager<T> {
    private static volatile int generation;
    public final FlagConfig config;
    private final String name;
    public final T defaultValue;

    public SettingsManager(FlagConfig config, String name, T defaultValue, boolean skipGservices, Object unused) {
        this.config = config;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public abstract T parseValue(Object value);

    public final String getName() {
        return config.prefix + name;
    }

    /** Drops the values read so far; called when the settings change. */
    public static void refresh() {
        generation++;
    }
}

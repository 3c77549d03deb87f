package unnamed;

/**
 * One ads flag: its name in the flag store and the value used while the store has none.
 */
public final class ConfigKey<T> {
    public final String name;
    public final T defaultValue;

    public ConfigKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

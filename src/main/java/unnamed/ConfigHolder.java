/*
 * Holds one asset-pack ConfigSource, fixed when it is built.
 */
package unnamed;

public final class ConfigHolder {
    public final ConfigSource storage;

    public ConfigHolder(ConfigSource storage) {
        this.storage = storage;
    }
}

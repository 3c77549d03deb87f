/*
 * Builds a fresh LoadedAdConfig on each get, around whatever AdConfigLoader the injected provider
 * returns at that moment.
 */
package unnamed;

public final class ConfigFactory implements Factory<LoadedAdConfig> {
    public final Provider2<AdConfigLoader> provider;

    @Override
    public final LoadedAdConfig get() {
        AdConfigLoader provides = this.provider.get();
        return new LoadedAdConfig(provides);
    }

    public ConfigFactory(Provider2<AdConfigLoader> provider) {
        this.provider = provider;
    }
}

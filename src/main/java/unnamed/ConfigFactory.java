package unnamed;

public final class ConfigFactory implements Factory<AdConfig> {
    public final Provider2<AdConfigLoader> provider;

    @Override
    public final AdConfig get() {
        AdConfigLoader provides = this.provider.get();
        return new AdConfig(provides);
    }

    public ConfigFactory(Provider2<AdConfigLoader> provider) {
        this.provider = provider;
    }
}

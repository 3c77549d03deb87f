package unnamed;

/** The asset-pack storage with the pack service and the extras it is used with. */
public final class ConfigBundle {
    public final ConfigSource storage;
    public final Lazy2<ScreenService> service;
    public final ExtrasStore extras;

    public ConfigBundle(ConfigSource storage, Lazy2<ScreenService> service, ExtrasStore extras) {
        this.storage = storage;
        this.service = service;
        this.extras = extras;
    }
}

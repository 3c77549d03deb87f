package unnamed;

/** Builds a {@link ConfigMessage}, starting from its default instance. */
public final class ConfigMessageBuilder extends GeneratedBuilder<ConfigMessage, ConfigMessageBuilder> implements ProtoMessageOrBuilder {
    public ConfigMessageBuilder(BuilderAccess access) {
        super(ConfigMessage.getDefaultInstance());
    }
}

package unnamed;

/** Builds a {@link ConfigMessage}, starting from its default instance. */
public final class ConfigMessageBuilder extends GeneratedBaseV2<ConfigMessage, ConfigMessageBuilder> implements ProtoMessageOrBuilder {
    public ConfigMessageBuilder(BuilderAccess access) {
        super(ConfigMessage.getDefaultInstance());
    }
}

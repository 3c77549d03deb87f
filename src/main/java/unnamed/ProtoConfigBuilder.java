package unnamed;

/** Builds a {@link ProtoConfig}, starting from its default instance. */
public final class ProtoConfigBuilder extends GeneratedBaseV2<ProtoConfig, ProtoConfigBuilder> implements ProtoMessageOrBuilder {
    public ProtoConfigBuilder(BuilderAccess access) {
        super(ProtoConfig.getDefaultInstance());
    }
}

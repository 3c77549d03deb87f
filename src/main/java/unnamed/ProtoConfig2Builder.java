package unnamed;

/** Builds a {@link ProtoConfig2}, starting from its default instance. */
public final class ProtoConfig2Builder extends GeneratedBaseV2<ProtoConfig2, ProtoConfig2Builder> implements ProtoMessageOrBuilder {
    public ProtoConfig2Builder(BuilderAccess access) {
        super(ProtoConfig2.getDefaultInstance());
    }
}

package unnamed;

/** Builds a {@link ItemListProto}, starting from its default instance. */
public final class ProtoBuilder extends GeneratedBuilder<ItemListProto, ProtoBuilder> implements ProtoMessageOrBuilder {
    public ProtoBuilder(BuilderAccess access) {
        super(ItemListProto.getDefaultInstance());
    }
}

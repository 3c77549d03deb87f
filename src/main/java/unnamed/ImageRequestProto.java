package unnamed;

public final class ImageRequestProto extends GeneratedBaseV2<RepeatedMessage, ImageRequestProto> implements ProtoMessageOrBuilder {
    public ImageRequestProto(BuilderAccess accessToken) {
        super(RepeatedMessage.getDefaultInstance());
    }
}

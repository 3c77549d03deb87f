package unnamed;

public final class ImageRequestProto extends GeneratedBuilderV3<RepeatedMessage, ImageRequestProto> implements ProtoMessageOrBuilderV3 {
    public ImageRequestProto(ImageRequestAccessToken accessToken) {
        super(RepeatedMessage.getDefaultInstance());
    }
}

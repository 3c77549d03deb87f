/*
 * Builder type over RepeatedMessage that passes that message's default instance to
 * GeneratedBuilder.
 */
package unnamed;

public final class ImageRequestProto extends GeneratedBuilder<RepeatedMessage, ImageRequestProto> implements ProtoMessageOrBuilder {
    public ImageRequestProto(BuilderAccess accessToken) {
        super(RepeatedMessage.getDefaultInstance());
    }
}

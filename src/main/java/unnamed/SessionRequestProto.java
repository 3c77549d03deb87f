package unnamed;

public final class SessionRequestProto extends GeneratedBaseV2<SessionRequestMessage, SessionRequestProto> implements ProtoMessageOrBuilder {
    public SessionRequestProto(BuilderAccess accessToken) {
        super(SessionRequestMessage.getDefaultInstance());
    }
}

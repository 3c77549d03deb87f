package unnamed;

public final class ClientInfoProto extends GeneratedBaseV2<ClientInfoMessage, ClientInfoProto> implements ProtoMessageOrBuilder {
    public ClientInfoProto(BuilderAccess accessToken) {
        super(ClientInfoMessage.getDefaultInstance());
    }
}

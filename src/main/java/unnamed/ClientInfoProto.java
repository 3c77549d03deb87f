/*
 * Builder type over ClientInfoMessage that passes that message's default instance to
 * GeneratedBuilder.
 */
package unnamed;

public final class ClientInfoProto extends GeneratedBuilder<ClientInfoMessage, ClientInfoProto> implements ProtoMessageOrBuilder {
    public ClientInfoProto(BuilderAccess accessToken) {
        super(ClientInfoMessage.getDefaultInstance());
    }
}

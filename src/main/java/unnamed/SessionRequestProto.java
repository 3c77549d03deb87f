/*
 * Builder type over SessionRequestMessage that passes that message's default instance to
 * GeneratedBuilder.
 */
package unnamed;

public final class SessionRequestProto extends GeneratedBuilder<SessionRequestMessage, SessionRequestProto> implements ProtoMessageOrBuilder {
    public SessionRequestProto(BuilderAccess accessToken) {
        super(SessionRequestMessage.getDefaultInstance());
    }
}

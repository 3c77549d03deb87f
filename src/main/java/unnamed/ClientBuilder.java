/*
 * Builds ClientMessage values, starting from the message's default instance.
 */
package unnamed;

public final class ClientBuilder extends GeneratedBuilder<ClientMessage, ClientBuilder> implements ProtoMessageOrBuilder {

    public ClientBuilder(BuilderAccess builds) {
        super(ClientMessage.getDefaultInstance());
    }
}

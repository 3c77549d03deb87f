package unnamed;

/**
 * Starts building from ClientMessage's default instance.
 */
public final class ClientBuilder extends GeneratedBaseV2<ClientMessage, ClientBuilder> implements ProtoMessageOrBuilder {

    public ClientBuilder(BuilderAccess builds) {
        super(ClientMessage.getDefaultInstance());
    }
}

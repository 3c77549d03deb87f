/*
 * Defines an empty message type with one shared default instance, which is registered with
 * GeneratedBase when the class loads. dynamicMethod answers by number: 1 gives the byte 1, 4 a new
 * instance, 5 a new builder, 6 the shared default, and any other number gives null.
 */
package unnamed;

/** The message {@link ClientBuilder} builds. */
public final class ClientMessage extends GeneratedBase<ClientMessage, ClientBuilder> implements ProtoMessageOrBuilder {
    private static final ClientMessage DEFAULT_INSTANCE = new ClientMessage();

    static {
        GeneratedBase.registerDefaultInstance(ClientMessage.class, DEFAULT_INSTANCE);
    }

    public static ClientMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ClientMessage();
            case 4:
                return new ClientBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

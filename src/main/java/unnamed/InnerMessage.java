/*
 * Registers its one default instance with GeneratedBase when the class loads, and answers three
 * codes in dynamicMethod.
 */
package unnamed;

/** The message held by a {@link ProtoMessage2}. */
public final class InnerMessage extends GeneratedBase<InnerMessage, Object> implements ProtoMessageOrBuilder {
    private static final InnerMessage DEFAULT_INSTANCE = new InnerMessage();

    static {
        GeneratedBase.registerDefaultInstance(InnerMessage.class, DEFAULT_INSTANCE);
    }

    public static InnerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one: code 1 gives the byte 1, code 4 a fresh empty message,
        // code 6 the shared default, and any other code null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new InnerMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

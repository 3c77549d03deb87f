/*
 * A generated-style message with no fields of its own, whose dynamicMethod answers operation codes
 * with an initialization flag, a new instance, a builder or the shared default.
 */
package unnamed;

/** The message {@link SessionRequestProto} builds. */
public final class SessionRequestMessage extends GeneratedBase<SessionRequestMessage, SessionRequestProto> implements ProtoMessageOrBuilder {
    /**
     * Registered once when the class loads; getDefaultInstance and operation code 6 both return
     * this same object.
     */
    private static final SessionRequestMessage DEFAULT_INSTANCE = new SessionRequestMessage();

    static {
        GeneratedBase.registerDefaultInstance(SessionRequestMessage.class, DEFAULT_INSTANCE);
    }

    public static SessionRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are offset by one: method 1 gives byte 1, method 4 a new message, method 5 a new
        // SessionRequestProto builder and method 6 the default; any other code, such as 2, 3 or 7,
        // gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new SessionRequestMessage();
            case 4:
                return new SessionRequestProto(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

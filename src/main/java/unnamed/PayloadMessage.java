/*
 * The shared default instance of a lite message with no fields of its own, registered with
 * GeneratedBase when the class is loaded so the base can find it by class.
 */
package unnamed;

/** The message {@link PayloadMessageBuilder} builds. */
public final class PayloadMessage extends GeneratedBase<PayloadMessage, PayloadMessageBuilder> implements ProtoMessageOrBuilder {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();

    static {
        GeneratedBase.registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The switch is on method minus one: method 1 returns the byte 1, 4 a new empty message, 5
        // a new builder, 6 the default instance, and any other value null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new PayloadMessage();
            case 4:
                return new PayloadMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

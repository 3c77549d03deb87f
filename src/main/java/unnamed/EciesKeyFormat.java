/*
 * A message type with one shared default instance, registered with GeneratedBase when the class
 * loads. dynamicMethod answers by method number minus one: 0 gives 1, 3 a new empty instance, 5
 * the default, others null.
 */
package unnamed;

/** The format ECIES keys are made from. */
public final class EciesKeyFormat extends GeneratedBase<EciesKeyFormat, Object> implements ProtoMessageOrBuilder {
    private static final EciesKeyFormat DEFAULT_INSTANCE = new EciesKeyFormat();

    static {
        GeneratedBase.registerDefaultInstance(EciesKeyFormat.class, DEFAULT_INSTANCE);
    }

    public static EciesKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new EciesKeyFormat();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * The shared default instance of a lite message with no fields of its own, registered with
 * GeneratedBase when the class is loaded.
 */
package unnamed;

/** The message {@link PrefsBuilder} builds. */
public final class PrefsMessage extends GeneratedBase<PrefsMessage, PrefsBuilder> implements ProtoMessageOrBuilder {
    private static final PrefsMessage DEFAULT_INSTANCE = new PrefsMessage();

    static {
        GeneratedBase.registerDefaultInstance(PrefsMessage.class, DEFAULT_INSTANCE);
    }

    public static PrefsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Dispatches on method minus one: method 1 returns the byte 1, 4 a new empty message, 5 a
        // new PrefsBuilder, 6 the default instance, and any other value null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new PrefsMessage();
            case 4:
                return new PrefsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Same pattern as Settings, but paired with SettingsBuilder4: a message with no fields whose
 * dynamicMethod hands out a flag, instances, a builder or its default.
 */
package unnamed;

/** The message {@link SettingsBuilder4} builds. */
public final class Settings4 extends GeneratedBase<Settings4, SettingsBuilder4> implements ProtoMessageOrBuilder {
    /**
     * Created and registered once when the class loads; every getDefaultInstance call returns this
     * one object.
     */
    private static final Settings4 DEFAULT_INSTANCE = new Settings4();

    static {
        GeneratedBase.registerDefaultInstance(Settings4.class, DEFAULT_INSTANCE);
    }

    public static Settings4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // With the offset, method 1 returns byte 1, method 4 a new Settings4, method 5 a new
        // SettingsBuilder4 and method 6 the default; any other code returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Settings4();
            case 4:
                return new SettingsBuilder4(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

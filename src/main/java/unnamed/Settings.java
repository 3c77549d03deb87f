/*
 * A generated-style message with no fields, paired with SettingsBuilder3; dynamicMethod maps
 * operation codes to an initialization flag, a new message, a builder or the default instance.
 */
package unnamed;

/** The message {@link SettingsBuilder3} builds. */
public final class Settings extends GeneratedBase<Settings, SettingsBuilder3> implements ProtoMessageOrBuilder {
    /**
     * The single default instance, registered with GeneratedBase in the static block below when
     * the class loads.
     */
    private static final Settings DEFAULT_INSTANCE = new Settings();

    static {
        GeneratedBase.registerDefaultInstance(Settings.class, DEFAULT_INSTANCE);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Subtracting one shifts the codes: method 1 returns byte 1, method 4 a new Settings,
        // method 5 a new SettingsBuilder3 and method 6 the default; codes 2, 3 and any above 6
        // return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Settings();
            case 4:
                return new SettingsBuilder3(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * A protobuf-lite style message carrying an int mode and a nested ResultMessage. One shared
 * default instance is created and registered when the class loads, and parseFrom builds instances
 * from it through GeneratedBase.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedBase<SettingsMessage2, SettingsBuilder2> implements ProtoMessageOrBuilder {
    private int zze;
    private ResultMessage zzb;
    private int zzf;
    private static final SettingsMessage2 DEFAULT_INSTANCE;

    public final int getMode() {
        return zze;
    }

    public final ResultMessage getSettings() {
        // Returns the ResultMessage default instead of null when the nested message is unset.
        return zzb == null ? ResultMessage.getDefaultInstance() : zzb;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default is created and registered at class load, before any parse or builder call
        // can reach it.
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage2 parseFrom(ByteString data,
                                             ExtensionRegistryLite extensionRegistry) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, data,
                extensionRegistry);
    }

    // Generated-message operations, selected by index
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Index 0 reports the message as initialized, 2 builds the field layout, 3 makes an empty
        // message, 4 a builder and 5 returns the default; 1 and any other index yield null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SettingsMessage2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

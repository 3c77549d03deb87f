/*
 * Message holding an int flags field and a payload byte string. The static block creates a shared
 * default instance and registers it. parseFrom and newBuilder start from that instance, and the
 * static setters write the fields of a given message directly.
 */
package unnamed;

public final class ProtoSettings extends GeneratedBase<ProtoSettings, DataBuilder> implements ProtoMessageOrBuilder {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int flags_;
    /**
     * Starts as ByteString.EMPTY, so an unset payload reads as empty.
     */
    private ByteString payload_ = ByteString.EMPTY;

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        GeneratedBase.registerDefaultInstance(ProtoSettings.class, protoSettings);
    }

    public static ProtoSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DataBuilder newBuilder() {
        return (DataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Dispatches on i - 1: 0 gives the byte 1, 2 the message info, 3 a new message, 4 a new
     * DataBuilder and 5 the default instance. Any other value returns null.
     */
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new DataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void resetFlags(ProtoSettings settings, int value) {
        settings.flags_ = value;
    }

    public static void setPayload(ProtoSettings settings, ByteString payload) {
        settings.payload_ = payload;
    }

    public final int getFlags() {
        return flags_;
    }

    public final ByteString getPayload() {
        return payload_;
    }
}

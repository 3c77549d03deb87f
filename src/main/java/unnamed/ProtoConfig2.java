package unnamed;

public final class ProtoConfig2 extends GeneratedBase<ProtoConfig2, ProtoConfig2Builder> implements ProtoMessageOrBuilder {
    private static final ProtoConfig2 DEFAULT_INSTANCE;
    private int flags_;
    private ProtoConfig config_;
    private ByteString keyBytes_;
    private ByteString valueBytes_;

    static {
        ProtoConfig2 protoCachedConfig = new ProtoConfig2();
        DEFAULT_INSTANCE = protoCachedConfig;
        GeneratedBase.registerDefaultInstance(ProtoConfig2.class, protoCachedConfig);
    }

    public ProtoConfig2() {
        ByteString empty = ByteString.EMPTY;
        this.keyBytes_ = empty;
        this.valueBytes_ = empty;
    }

    public static ProtoConfig2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ProtoConfig2Builder newBuilder() {
        return (ProtoConfig2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoConfig2();
            case 4:
                return new ProtoConfig2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final ProtoConfig getConfig() {
        ProtoConfig protoConfig = this.config_;
        if (protoConfig == null) {
            return ProtoConfig.getDefaultInstance();
        }
        return protoConfig;
    }

    public static ProtoConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoConfig2 getInstance() {
        return DEFAULT_INSTANCE;
    }

    // the value argument is not used; the flags are always reset to zero
    public static void resetFlags(ProtoConfig2 message, int value) {
        message.flags_ = 0;
    }

    public static void setConfig(ProtoConfig2 message, ProtoConfig config) {
        config.getClass();
        message.config_ = config;
    }

    public static void setKeyBytes(ProtoConfig2 message, ByteString keyBytes) {
        message.keyBytes_ = keyBytes;
    }

    public static void setValueBytes(ProtoConfig2 message, ByteString valueBytes) {
        message.valueBytes_ = valueBytes;
    }

    public final int getFlags() {
        return flags_;
    }

    public final ByteString getKeyBytes() {
        return keyBytes_;
    }

    public final ByteString getValueBytes() {
        return valueBytes_;
    }
}

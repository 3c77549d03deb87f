package unnamed;

public final class EciesAeadHkdfPublicKey extends GeneratedBase<EciesAeadHkdfPublicKey, EciesAeadHkdfPublicKeyBuilder> implements ProtoMessageOrBuilder {
    private static final EciesAeadHkdfPublicKey DEFAULT_INSTANCE;
    private int flags_;
    private EciesAeadHkdfParams config_;
    private ByteString keyBytes_;
    private ByteString valueBytes_;

    static {
        EciesAeadHkdfPublicKey protoCachedConfig = new EciesAeadHkdfPublicKey();
        DEFAULT_INSTANCE = protoCachedConfig;
        GeneratedBase.registerDefaultInstance(EciesAeadHkdfPublicKey.class, protoCachedConfig);
    }

    public EciesAeadHkdfPublicKey() {
        ByteString empty = ByteString.EMPTY;
        this.keyBytes_ = empty;
        this.valueBytes_ = empty;
    }

    public static EciesAeadHkdfPublicKey parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static EciesAeadHkdfPublicKeyBuilder newBuilder() {
        return (EciesAeadHkdfPublicKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new EciesAeadHkdfPublicKey();
            case 4:
                return new EciesAeadHkdfPublicKeyBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final EciesAeadHkdfParams getConfig() {
        EciesAeadHkdfParams protoConfig = this.config_;
        if (protoConfig == null) {
            return EciesAeadHkdfParams.getDefaultInstance();
        }
        return protoConfig;
    }

    public static EciesAeadHkdfPublicKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EciesAeadHkdfPublicKey getInstance() {
        return DEFAULT_INSTANCE;
    }

    // the value argument is not used; the flags are always reset to zero
    public static void resetFlags(EciesAeadHkdfPublicKey message, int value) {
        message.flags_ = 0;
    }

    public static void setConfig(EciesAeadHkdfPublicKey message, EciesAeadHkdfParams config) {
        config.getClass();
        message.config_ = config;
    }

    public static void setKeyBytes(EciesAeadHkdfPublicKey message, ByteString keyBytes) {
        message.keyBytes_ = keyBytes;
    }

    public static void setValueBytes(EciesAeadHkdfPublicKey message, ByteString valueBytes) {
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

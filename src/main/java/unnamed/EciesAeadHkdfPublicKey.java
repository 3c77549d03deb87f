/*
 * Message holding a key's version, its parameters and two byte strings, x and y. The static block
 * creates a single default instance and registers it. parseFrom and newBuilder both start from
 * that instance, and the static setters write the fields of a given message directly.
 */
package unnamed;

public final class EciesAeadHkdfPublicKey extends GeneratedBase<EciesAeadHkdfPublicKey, EciesAeadHkdfPublicKeyBuilder> implements ProtoMessageOrBuilder {
    private static final EciesAeadHkdfPublicKey DEFAULT_INSTANCE;
    private int version_;
    private EciesAeadHkdfParams params_;
    private ByteString x_;
    private ByteString y_;

    static {
        EciesAeadHkdfPublicKey defaultInstance = new EciesAeadHkdfPublicKey();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedBase.registerDefaultInstance(EciesAeadHkdfPublicKey.class, defaultInstance);
    }

    /**
     * x and y start as ByteString.EMPTY; params stays null until it is set.
     */
    public EciesAeadHkdfPublicKey() {
        ByteString empty = ByteString.EMPTY;
        this.x_ = empty;
        this.y_ = empty;
    }

    public static EciesAeadHkdfPublicKey parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static EciesAeadHkdfPublicKeyBuilder newBuilder() {
        return (EciesAeadHkdfPublicKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Dispatches on i - 1: 0 returns the byte 1, 2 the message info, 3 a new empty message, 4 a
     * new builder and 5 the shared default. 1 and any other value return null. For example, i = 5
     * reaches case 4 and yields a builder.
     */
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

    /**
     * An unset params field reads as EciesAeadHkdfParams' default instance rather than null.
     */
    public final EciesAeadHkdfParams getParams() {
        EciesAeadHkdfParams params = this.params_;
        if (params == null) {
            return EciesAeadHkdfParams.getDefaultInstance();
        }
        return params;
    }

    public static EciesAeadHkdfPublicKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static EciesAeadHkdfPublicKey getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void resetVersion(EciesAeadHkdfPublicKey message, int value) {
        message.version_ = value;
    }

    public static void setParams(EciesAeadHkdfPublicKey message, EciesAeadHkdfParams params) {
        // getClass throws a NullPointerException on a null argument, so params cannot be stored as
        // null.
        params.getClass();
        message.params_ = params;
    }

    public static void setX(EciesAeadHkdfPublicKey message, ByteString x) {
        message.x_ = x;
    }

    public static void setY(EciesAeadHkdfPublicKey message, ByteString y) {
        message.y_ = y;
    }

    public final int getVersion() {
        return version_;
    }

    public final ByteString getX() {
        return x_;
    }

    public final ByteString getY() {
        return y_;
    }
}

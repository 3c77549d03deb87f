/*
 * Holds an ECIES private key as a lite protocol-buffer message with a version, an optional public
 * key and raw key bytes. Messages come from parseFrom, newBuilder or the shared default, and the
 * static setters write fields in place for use while a message is being built.
 */
package unnamed;

public final class EciesAeadHkdfPrivateKey extends GeneratedBase<EciesAeadHkdfPrivateKey, EciesAeadHkdfPrivateKeyBuilder> implements ProtoMessageOrBuilder {
    /**
     * Declared before the static block, so it already exists when the block registers it.
     */
    private static final EciesAeadHkdfPrivateKey DEFAULT_INSTANCE = new EciesAeadHkdfPrivateKey();
    // Message fields; a parse fills them in the order they are declared, so keep that order.
    private int version_;
    private EciesAeadHkdfPublicKey publicKey_;
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        GeneratedBase.registerDefaultInstance(EciesAeadHkdfPrivateKey.class, DEFAULT_INSTANCE);
    }

    public static EciesAeadHkdfPrivateKey parseFrom(ByteString data, ExtensionRegistryLite extensions) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, data, extensions);
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final EciesAeadHkdfPublicKey getPublicKey() {
        EciesAeadHkdfPublicKey publicKey = this.publicKey_;
        // An unset public key reads as the default public-key instance, so this getter never
        // returns null.
        return publicKey == null ? EciesAeadHkdfPublicKey.getDefaultInstance() : publicKey;
    }

    public static EciesAeadHkdfPrivateKeyBuilder newBuilder() {
        return (EciesAeadHkdfPrivateKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EciesAeadHkdfPrivateKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(EciesAeadHkdfPrivateKey key, int version) {
        key.version_ = version;
    }

    public static void setKeyValue(EciesAeadHkdfPrivateKey key, ByteString keyValue) {
        key.keyValue_ = keyValue;
    }

    public static void setPublicKey(EciesAeadHkdfPrivateKey key, EciesAeadHkdfPublicKey publicKey) {
        // getClass throws NullPointerException on null, so a null public key is refused before the
        // field changes.
        publicKey.getClass();
        key.publicKey_ = publicKey;
    }

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        // After subtracting one, 0 reports the message as initialized, 2 builds the message info,
        // 3 makes an empty message, 4 a new builder and 5 the shared default; 1 and any other code
        // give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EciesAeadHkdfPrivateKey();
            case 4:
                return new EciesAeadHkdfPrivateKeyBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

}

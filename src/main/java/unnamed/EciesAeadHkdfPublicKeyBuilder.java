package unnamed;

/** Builds a {@link EciesAeadHkdfPublicKey}, starting from its default instance. */
public final class EciesAeadHkdfPublicKeyBuilder extends GeneratedBuilder<EciesAeadHkdfPublicKey, EciesAeadHkdfPublicKeyBuilder> implements ProtoMessageOrBuilder {
    public EciesAeadHkdfPublicKeyBuilder(BuilderAccess access) {
        super(EciesAeadHkdfPublicKey.getDefaultInstance());
    }
}

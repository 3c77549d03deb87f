package unnamed;

/** Builds a {@link EciesAeadHkdfPrivateKey}, starting from its default instance. */
public final class EciesAeadHkdfPrivateKeyBuilder extends GeneratedBuilder<EciesAeadHkdfPrivateKey, EciesAeadHkdfPrivateKeyBuilder> implements ProtoMessageOrBuilder {
    public EciesAeadHkdfPrivateKeyBuilder(BuilderAccess access) {
        super(EciesAeadHkdfPrivateKey.getDefaultInstance());
    }
}

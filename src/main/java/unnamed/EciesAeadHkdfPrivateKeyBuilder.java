package unnamed;

/** Builds a {@link EciesAeadHkdfPrivateKey}, starting from its default instance. */
public final class EciesAeadHkdfPrivateKeyBuilder extends GeneratedBaseV2<EciesAeadHkdfPrivateKey, EciesAeadHkdfPrivateKeyBuilder> implements ProtoMessageOrBuilder {
    public EciesAeadHkdfPrivateKeyBuilder(BuilderAccess access) {
        super(EciesAeadHkdfPrivateKey.getDefaultInstance());
    }
}

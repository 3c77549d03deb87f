package unnamed;

/** Builds a {@link EciesAeadHkdfParams}, starting from its default instance. */
public final class EciesAeadHkdfParamsBuilder extends GeneratedBuilder<EciesAeadHkdfParams, EciesAeadHkdfParamsBuilder> implements ProtoMessageOrBuilder {
    public EciesAeadHkdfParamsBuilder(BuilderAccess access) {
        super(EciesAeadHkdfParams.getDefaultInstance());
    }
}

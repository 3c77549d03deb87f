package unnamed;

/** Builds a {@link EciesAeadHkdfParams}, starting from its default instance. */
public final class EciesAeadHkdfParamsBuilder extends GeneratedBaseV2<EciesAeadHkdfParams, EciesAeadHkdfParamsBuilder> implements ProtoMessageOrBuilder {
    public EciesAeadHkdfParamsBuilder(BuilderAccess access) {
        super(EciesAeadHkdfParams.getDefaultInstance());
    }
}

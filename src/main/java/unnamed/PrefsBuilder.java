package unnamed;

public final class PrefsBuilder extends ProtoBuilderBase<PrefsMessage, PrefsBuilder> implements LiteMessageOrBuilder {
    public PrefsBuilder(PrefsBuilderTag tag) {
        super(PrefsMessage.getDefaultInstance());
    }
}

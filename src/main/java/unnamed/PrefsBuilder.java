package unnamed;

public final class PrefsBuilder extends GeneratedBaseV2<PrefsMessage, PrefsBuilder> implements ProtoMessageOrBuilder {
    public PrefsBuilder(BuilderAccess tag) {
        super(PrefsMessage.getDefaultInstance());
    }
}

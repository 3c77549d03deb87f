package unnamed;

public final class SettingsBuilder extends GeneratedBaseV2<SettingsMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
    public SettingsBuilder(BuilderAccess tag) {
        super(SettingsMessage.getDefaultInstance());
    }
}

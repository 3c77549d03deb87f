package unnamed;

public final class SettingsBuilder extends GeneratedBaseV2<SettingsMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
    public SettingsBuilder(SettingsBuilderTag tag) {
        super(SettingsMessage.getDefaultInstance());
    }
}
